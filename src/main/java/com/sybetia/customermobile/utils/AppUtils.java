/*
 * Static helpers for activity-level concerns: forcing a locale onto a context wrapper, sending the
 * user to the app's store page, deciding whether the app-rating banner is due, and converting dp
 * to pixels. The store path builds a market uri for this package and opens it in a store app when
 * one resolves. Otherwise it falls back to a web store intent. shouldShowAppRating reads the
 * launch count, login state, profile id and last rating user from AppPrefs.
 */
package com.sybetia.customermobile.utils;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import com.sybetia.customermobile.utils.logging.Logger;

import java.util.List;
import java.util.Locale;

public class AppUtils {

    /**
     * The override must be applied before the wrapper's resources are first used.
     * ContextThemeWrapper throws IllegalStateException once they have been.
     */
    public static void forceLocale(ContextThemeWrapper contextThemeWrapper, Locale locale) {
        Logger.getInstance().debug("force locale: " + locale.toString());
        Configuration override = new Configuration();
        override.setLocale(locale);
        contextThemeWrapper.applyOverrideConfiguration(override);
    }

    public static void openStore(Context context) {
        if ("google".equalsIgnoreCase("google")) {
            openGooglePlay(context);
        } else {
            openMarketUri(context);
        }
    }

    private static Uri marketUri(Context context) {
        String pkg = context.getPackageName();
        return Uri.parse("market://details?id=" + pkg);
    }

    private static final String[] marketPackages = {
            "com.google.market",
            "com.android.vending"
    };

    private static void openGooglePlay(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, marketUri(context));
        // check if google play market is installed
        List<String> packagelist = java.util.Arrays.asList(marketPackages);
        boolean foundPackage = false;
        // Of all activities that handle the market uri, the first whose package is in
        // marketPackages is pinned as the explicit component. The intent then opens that store app
        // directly, without a chooser.
        List<ResolveInfo>matched = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo info : matched) {
            ActivityInfo activityInfo = info.activityInfo;
            if (packagelist.contains(activityInfo.applicationInfo.packageName)) {
                ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                intent.setComponent(componentName);
                foundPackage = true;
                break;
            }
        }

        if(foundPackage) {
            context.startActivity(intent);
        } else {
            Logger.getInstance().debug("google play not found, use browser");
            // The fallback is the given base url plus ?id= and the package name, opened by
            // whatever handles web links.
            context.startActivity(buildWebStoreIntent(context, "https://play.google.com/store/apps/details"));
        }
    }

    private static void openMarketUri(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, marketUri(context));
        try {
            context.startActivity(intent);
        } catch(ActivityNotFoundException e) {
            Logger.getInstance().error(e.getMessage());
        }
    }

    private static Intent buildWebStoreIntent(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, context.getPackageName())));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        }
        // NO_HISTORY keeps the store page off the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        return intent;
    }

    public static boolean shouldShowAppRating(boolean isLoggedIn) {

        long launchCount = AppPrefs.getInstance().getLaunchCount();
        String lastAppRatingUser = AppPrefs.getInstance().getLastAppRatingUser();
        String currentProfileId = AppPrefs.getInstance().getProfileId();
        boolean prefsLoggedIn = AppPrefs.getInstance().isLoggedIn();
        boolean showAppRating = true;

        Logger.getInstance().info("banner showAppRating, lastAppRatingUser: "+ lastAppRatingUser);
        Logger.getInstance().info("banner showAppRating, currentProfileId: "+ currentProfileId);
        Logger.getInstance().info("banner isLoggedIn, isLoggedIn: "+ prefsLoggedIn);

        // The isLoggedIn argument, not the stored login flag, gates this first rule: a guest
        // within the first three launches never sees the prompt. For example, launchCount 3
        // returns false, while 4 moves on to the next rules.
        if (!(isLoggedIn) && launchCount <= 3) {
            showAppRating = false;
        } else if (TextUtils.isEmpty(lastAppRatingUser)) {
            showAppRating = true;
        } else if (prefsLoggedIn && (TextUtils.isEmpty(currentProfileId) || currentProfileId.equalsIgnoreCase(lastAppRatingUser))) {
            showAppRating = false;
        } else if (!prefsLoggedIn && lastAppRatingUser.equalsIgnoreCase("guest")) {
            showAppRating = false;
        }
        if (showAppRating) {
            Logger.getInstance().debug("queue banner showAppRating");
        } else {
            Logger.getInstance().info("no need to show banner showAppRating");
        }

        return showAppRating;
    }

    public static int dpToPx(float dipValue, Context context) {
        // The float result is truncated, not rounded: 10.5dp at density 1.5 is 15.75px and returns
        // 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }

}
