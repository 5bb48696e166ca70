package com.sybetia.customermobile.utils;

import android.graphics.drawable.ColorDrawable;

public class ColorDrawables {

    /**
     * Returns a {@link android.graphics.drawable.ColorDrawable} of the given color, or null if the color is 0.
     */
    public static ColorDrawable solidColorDrawable(int color) {
        // Treats 0, fully transparent black, as no color, so callers receive null instead.
        if(color == 0) {
            return null;
        } else {
            return new ColorDrawable(color);
        }
    }
}
