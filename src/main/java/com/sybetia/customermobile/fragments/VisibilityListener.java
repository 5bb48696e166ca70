/*
 * Declares a callback that receives a single visibility flag.
 */
package com.sybetia.customermobile.fragments;

public interface VisibilityListener {

    void onVisibilityChanged(boolean visible);
}
