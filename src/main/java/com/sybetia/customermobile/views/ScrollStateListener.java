package com.sybetia.customermobile.views;

/**
 * Told when a host screen changes state: the sign-in screen's loading state, the WeChat
 * verification screen's connectivity. Listeners move focus away from their inputs on false.
 */
public interface ScrollStateListener {
    void onStateChanged(boolean state);
}
