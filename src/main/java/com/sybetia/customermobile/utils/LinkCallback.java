package com.sybetia.customermobile.utils;

/**
 * Callback for a clicked link.
 */
public interface LinkCallback {
    /**
     * Receives both the link target and its accompanying text.
     */
    public void onLinkClicked(String link, String text);
}
