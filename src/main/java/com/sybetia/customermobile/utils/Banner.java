/*
 * Contract for entries in BannerQueue: shown, ranked by priority, and dismissed when allowed.
 */
package com.sybetia.customermobile.utils;

public interface Banner {
    void show(boolean isFullscreen);
    int getPriority();
    boolean canDismiss();
    void dismiss();
}
