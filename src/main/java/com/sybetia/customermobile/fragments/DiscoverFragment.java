package com.sybetia.customermobile.fragments;

import android.os.Bundle;

/**
 * Discover page opened from a /discover/ link (TabNavigator.resolveUrlFragment,
 * WebLinkHandler.onClickDiscoverLink). It is the web page in discover mode, as the Discover tab's
 * sections show it.
 */
public class DiscoverFragment extends MainWebViewFragment {

    /**
     * @param path relative path of the discover page, e.g. "discover/x/shop"
     * @return A new instance of fragment DiscoverFragment.
     */
    public static DiscoverFragment newInstance(String path) {
        DiscoverFragment fragment = new DiscoverFragment();

        Bundle extras = new Bundle();
        extras.putString("com.sybetia.customermobile.extra.PATH", path);
        extras.putBoolean("com.sybetia.customermobile.extra.IS_DISCOVER", true);
        fragment.setArguments(extras);
        fragment.setPendingTitle(path);

        return fragment;
    }
}
