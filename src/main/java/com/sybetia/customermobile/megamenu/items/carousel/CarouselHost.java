/*
 * Gives carousels and their loaders a context, a way to open URLs, tracking callbacks and the API
 * that fetches products.
 */
package com.sybetia.customermobile.megamenu.items.carousel;

import android.content.Context;

import com.sybetia.customermobile.network.SearchApi;

public interface CarouselHost {

    Context getContext2();

    void openUrl(String url);

    void trackTab(String title, int index);

    SearchApi getTracker();

    void trackUrl(String url);

    void trackName(String name);

}
