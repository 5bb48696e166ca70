// Stands in for SharedPrefHelper (com.github.seanzor:prefhelper, not served by any registry): reads
// and writes SharedPreferences under keys given as string resource ids. The apply* methods write
// asynchronously (SharedPreferences.Editor.apply).
package com.github.seanzor.prefhelper;

import android.content.SharedPreferences;
import android.content.res.Resources;

public class SharedPrefHelper {

    private final Resources resources;
    private final SharedPreferences sharedPreferences;

    public SharedPrefHelper(Resources resources, SharedPreferences sharedPreferences) {
        this.resources = resources;
        this.sharedPreferences = sharedPreferences;
    }

    private String key(int keyResId) {
        return resources.getString(keyResId);
    }

    public boolean isPrefContains(int keyResId) {
        return sharedPreferences.contains(key(keyResId));
    }

    public void removePref(int keyResId) {
        sharedPreferences.edit().remove(key(keyResId)).apply();
    }

    /** @return the stored string, or null when there is none */
    public String getString(int keyResId) {
        return getString(keyResId, null);
    }

    public String getString(int keyResId, String defaultValue) {
        return sharedPreferences.getString(key(keyResId), defaultValue);
    }

    public void applyString(int keyResId, String value) {
        sharedPreferences.edit().putString(key(keyResId), value).apply();
    }

    /** @return the stored boolean, or false when there is none */
    public boolean getBoolean(int keyResId) {
        return getBoolean(keyResId, false);
    }

    public boolean getBoolean(int keyResId, boolean defaultValue) {
        return sharedPreferences.getBoolean(key(keyResId), defaultValue);
    }

    public void applyBoolean(int keyResId, boolean value) {
        sharedPreferences.edit().putBoolean(key(keyResId), value).apply();
    }

    /** @return the stored int, or Integer.MIN_VALUE when there is none */
    public int getInt(int keyResId) {
        return getInt(keyResId, Integer.MIN_VALUE);
    }

    public int getInt(int keyResId, int defaultValue) {
        return sharedPreferences.getInt(key(keyResId), defaultValue);
    }

    public void applyInt(int keyResId, int value) {
        sharedPreferences.edit().putInt(key(keyResId), value).apply();
    }

    public long getLong(int keyResId, long defaultValue) {
        return sharedPreferences.getLong(key(keyResId), defaultValue);
    }

    public void applyLong(int keyResId, long value) {
        sharedPreferences.edit().putLong(key(keyResId), value).apply();
    }
}
