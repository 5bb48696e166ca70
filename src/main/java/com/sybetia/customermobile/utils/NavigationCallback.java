package com.sybetia.customermobile.utils;

import com.sybetia.customermobile.network.ReverseGeocodeApi;

/**
 * Callback that navigates to a url and provides the reverse geocode api.
 */
public interface NavigationCallback {
    void navigateTo(String url);
    ReverseGeocodeApi getReverseGeocodeApi();
}
