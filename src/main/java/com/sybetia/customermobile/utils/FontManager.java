package com.sybetia.customermobile.utils;

import android.graphics.Typeface;

import com.sybetia.customermobile.MainApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the app's fonts from assets/fonts/&lt;name&gt;.ttf, once each
 */
public class FontManager {

    private static final FontManager instance = new FontManager();

    private final Map<String, Typeface> typefaces = new HashMap<>();

    public static FontManager getInstance() {
        return instance;
    }

    /**
     * Get typeface by font name
     * @param name font name, e.g. Sabon-Roman
     * @return the typeface, or the default one when the font is not bundled
     */
    public synchronized Typeface getTypeface(String name) {
        Typeface typeface = typefaces.get(name);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(MainApplication.getAppComponent().getContext().getAssets(),
                        "fonts/" + name + ".ttf");
            } catch (RuntimeException e) {
                typeface = Typeface.DEFAULT;
            }
            typefaces.put(name, typeface);
        }
        return typeface;
    }
}
