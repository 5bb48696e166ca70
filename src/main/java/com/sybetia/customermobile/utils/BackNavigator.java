package com.sybetia.customermobile.utils;

/**
 * Something that can go back to a previous state.
 */
public interface BackNavigator {
    void goBack();
    /**
     * Reports whether goBack has a previous state to return to.
     */
    boolean canGoBack();
}
