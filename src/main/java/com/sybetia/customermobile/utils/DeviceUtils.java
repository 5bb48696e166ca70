package com.sybetia.customermobile.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Device specific settings screens
 */
public class DeviceUtils {

    /**
     * Whether the device keeps app permissions in its own settings screen (MIUI)
     */
    public static boolean hasCustomPermissionSettings() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Intent for the device's own permission settings of a package
     */
    public static Intent getPermissionSettingsIntent(Context context, String packageName) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", packageName);
        return intent;
    }
}
