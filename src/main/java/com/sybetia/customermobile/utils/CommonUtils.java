/*
 * Static helpers shared across the app: query and URL handling, screen and keyboard tweaks,
 * location and Play services checks, and lazily built lookup tables kept in static fields. The
 * region list is parsed once from a bundled JSON asset, then turned into a name-to-code map and
 * its inverse; clearRegionCaches drops only the two maps, so they rebuild from the kept list. The
 * pinyin table must be filled by loadPinyinTable before toPinyin is called. fetchSizeConvertList
 * stores a server response in a single Realm row through the cached Realm instance.
 */
package com.sybetia.customermobile.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.ListPopupWindow;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.google.gson.GsonBuilder;
import com.google.android.gms.common.GoogleApiAvailability;
import com.sybetia.customermobile.models.pojo.region.LocaleName;
import com.sybetia.customermobile.models.pojo.region.RegionList;
import com.sybetia.customermobile.models.realm.CountedLabel;
import com.sybetia.customermobile.network.ApiCallback;
import com.sybetia.customermobile.network.EnvironmentRouter;
import com.sybetia.customermobile.utils.helpers.AssetReader;
import com.sybetia.customermobile.utils.logging.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import io.realm.Realm;
import okhttp3.ResponseBody;

public class CommonUtils {
    /**
     * Parsed region list, loaded on the first getRegions call and kept for the life of the
     * process; clearRegionCaches does not reset it.
     */
    private static RegionList regionList;
    /**
     * Region display name to region code, in list order, in the language that was active when the
     * map was built.
     */
    private static LinkedHashMap<String, String> regionsByName;
    /**
     * Inverse of regionsByName: region code to display name.
     */
    private static LinkedHashMap<String, String> regionsByCode;
    /**
     * Four-digit uppercase hex code point to pinyin text, filled by loadPinyinTable.
     */
    private static LinkedHashMap<String, String> pinyinTable;
    /**
     * Realm shared through getRealm and replaced only when it has been closed.
     */
    private static Realm realmInstance;

    /**
     * Returns the cached Realm instance, opening a new one when there is none or the check on it fails.
     *
     * @return Realm instance
     */
    private static Realm getRealm() {
        if (realmInstance == null || realmInstance.isClosed()) {
            realmInstance = Realm.getDefaultInstance();
        }
        return realmInstance;
    }

    /**
     * Splits on '&', then splits each pair at its first '=', so "a=b=c" gives key "a" with value
     * "b=c". Pairs without '=' are dropped, and a repeated key keeps its last value. Example:
     * "a=1&b&c=x%20y" gives {a=1, c=x y}. URLDecoder also turns '+' into a space.
     */
    public static Map<String, String> parseQuery(String str) throws UnsupportedEncodingException {
        Map<String, String> query_pairs = new LinkedHashMap<>();
        String[] pairs = str.split("&");

        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            if (idx > -1) {
                query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
            }
        }
        return query_pairs;
    }

    /**
     * Map dp to px based on resource metrics.
     *
     * @param context   context of the app.
     * @param dpValue The size in dp.
     * @return The size in pixel.
     */
    public static int dpToPx(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.625 gives
        // 26.25 + 0.5 = 26.75, returned as 26.
        return (int) (dpValue * scale + 0.5f);

    }

    /**
     * Method to convert a Drawable into Bitmap.
     *
     * @param drawable the Drawable object.
     * @return A bitmap.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Uses the drawable's bounds when they are set, otherwise its intrinsic size; drawables
        // without an intrinsic size report -1 here.
        int width = drawable.getBounds().isEmpty() ? drawable.getIntrinsicWidth() : drawable.getBounds().width();
        int height = drawable.getBounds().isEmpty() ? drawable.getIntrinsicHeight() : drawable.getBounds().height();
        // Clamps each side to at least 1 pixel, since createBitmap rejects zero or negative sizes;
        // a drawable with no bounds and no intrinsic size yields a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(width > 0 ? width : 1, height > 0 ? height : 1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Overwrites the drawable's bounds to match the canvas, so the caller's drawable keeps
        // these new bounds afterwards.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Utility method to close the keyboard forcefully.
     *
     * @param activity the activity to get current focused location
     */
    public static void hideKeyboard(Activity activity) {
        // Does nothing when there is no activity or no focused view, because a window token is
        // needed to dismiss the keyboard.
        if (activity != null) {
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Extract host name from given url.
     * for example, given url = "http://www.apple.com/dir1/dir2/index.html", the method will return "www.apple.com"
     *
     * @param url url string that we want to extract host from.
     * @return extracted host name is returns on success and "" on failure.
     */
    public static String getHostFromUrl(String url) {
        try {
            URL webUrl = new URL(url);
            return webUrl.getHost();
        } catch (MalformedURLException e) {
            // Callers get an empty string instead of an exception for malformed input.
            Logger.getInstance().error("no host from url: " + url);
            return "";
        }
    }

    /**
     * append query string to existing URI
     */
    public static URI appendQuery(String page, String query) throws URISyntaxException {
        // Example: page "/p?x=1#f" with query "y=a b" gives "/p?x=1&y=a%20b#f"; the old query
        // stays first and the fragment is kept at the end.
        URI oldUri = new URI(page);

        // append new query
        String newQuery = oldUri.getRawQuery();
        // Building a URI with only a query component percent-encodes characters that are illegal
        // there, so the raw query is safe to concatenate.
        String addedQuery = new URI(null, null, null, query, null).getRawQuery();
        if (newQuery == null) {
            newQuery = addedQuery;
        } else {
            newQuery += "&" + addedQuery;
        }

        // Rebuilds scheme, authority and path without query or fragment so the merged query and
        // fragment can be appended.
        String base = new URI(oldUri.getScheme(), oldUri.getAuthority(),
                oldUri.getPath(), null, null).toString();
        String fragment = oldUri.getRawFragment();
        // normalize removes "." and ".." path segments from the result.
        return new URI(base + (newQuery == null ? "" : "?" + newQuery)
                + (fragment == null ? "" : "#" + fragment)).normalize();
    }

    public static String resolveUrl(String url) {
        // Resolves the given URL against the stored web URL, so a relative path is joined to it
        // and an absolute URL replaces it; if the base cannot be parsed, the base string itself is
        // returned.
        String dest = AppPrefs.getInstance().getWebUrl();
        try {
            URI subjectUri = new URI(dest).resolve(url);
            dest = subjectUri.toString();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return dest;
    }

    /**
     * Set current screen brightness and prevent it going into screen saving mode.
     *
     * @param activity   current activity.
     * @param maxLighten Whether to light up the screen to max level or to use the default brightness.
     */
    public static void setScreenBrightness(Activity activity, boolean maxLighten) {
        Window window = activity.getWindow();
        // Keeps the screen on whichever brightness is chosen; the flag is not cleared here.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // max out brightness if instructed.
        Window mywindow = activity.getWindow();
        WindowManager.LayoutParams lp = mywindow.getAttributes();
        // 1f is full brightness; -1f removes the window override so the system brightness setting
        // applies.
        lp.screenBrightness = maxLighten ? 1f : -1f;

        mywindow.setAttributes(lp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static boolean isLocationEnabled(Context context) {
        int locationMode;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            // A missing setting is treated as location turned off.
            locationMode = Settings.Secure.LOCATION_MODE_OFF;
        }
        boolean gpsEnabled = locationMode != Settings.Secure.LOCATION_MODE_OFF;
        boolean coarsePermissionCheck = android.support.v4.content.ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean finePermissionCheck = android.support.v4.content.ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // True only when location is on in settings and at least one of the coarse or fine
        // location permissions is granted.
        return gpsEnabled && !(!coarsePermissionCheck && !finePermissionCheck);
    }

    public static String getLocationProvider(Context context) {
        try {
            // Sensors-only mode maps to the GPS provider; battery-saving and high-accuracy modes
            // map to the network provider.
            switch (Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE)) {
                case Settings.Secure.LOCATION_MODE_SENSORS_ONLY:
                    Logger.getInstance().info("use GPS_PROVIDER");
                    return LocationManager.GPS_PROVIDER;
                case Settings.Secure.LOCATION_MODE_BATTERY_SAVING:
                case Settings.Secure.LOCATION_MODE_HIGH_ACCURACY:
                    Logger.getInstance().info("use NETWORK_PROVIDER");
                    return LocationManager.NETWORK_PROVIDER;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // Reached when location is off, the mode is unknown or the setting is missing; callers
        // receive null.
        Logger.getInstance().error("no location provider available");
        return null;
    }

    /**
     * Check if Google Play service is available for the application.
     *
     * @return True if is available, false if not.
     */
    public static boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        // 0 is ConnectionResult.SUCCESS, so any other status, including ones the user could
        // resolve, returns false.
        return result == 0;
    }

    /**
     * Whether Google Play service can be used on this device.
     *
     * @return True if can be used, false if not.
     */
    public static boolean isPlayServicesUsable(Context context) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        // Unlike isPlayServicesAvailable, also accepts states the user can fix, such as an
        // outdated Play services install.
        return result == 0 || googleAPI.isUserResolvableError(result);
    }

    public static String getFileExtension(Context context, Uri uri) {
        // Content URIs carry no reliable extension in their path, so the extension is derived from
        // the MIME type the content resolver reports.
        if (uri.getScheme().equals("content")) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            return mime.getExtensionFromMimeType(context.getContentResolver().getType(uri));
        } else {
            // Other URIs are treated as file paths and the extension is read from the path text.
            return MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
        }
    }

    public static String getAppVersionName(Context context) {
        // Empty string is returned when the package info lookup fails.
        String versionName = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.getInstance().warn(e.getMessage());
        }
        return versionName;
    }

    public static RegionList getRegions(Context context) {
        // Parses the asset once; later calls return the same object.
        if (regionList == null) {
            String regionsString = AssetReader.read(context, "sample/regions.json");
            regionList = new GsonBuilder().create().fromJson(regionsString, RegionList.class);
        }
        return regionList;
    }

    public static LocaleName findRegion(Context context, String regionCode) {
        // Returns the first non-null region whose code matches case-insensitively, or null when
        // none matches.
        for (LocaleName region : getRegions(context).getRegions()) {
            if (region != null && region.getCode().equalsIgnoreCase(regionCode)) {
                return region;
            }
        }
        return null;
    }

    /**
     * Get a map of region names (Chinese or English based on current app locale) and their corresponding
     * code, in the order of the region list.
     *
     * @param context context
     * @return regionsMaps. Key: region name Value: code
     */
    public static LinkedHashMap<String, String> getRegionNameMap(Context context) {
        // An empty map is treated like a missing one and rebuilt.
        if (regionsByName == null || regionsByName.isEmpty()) {
            regionsByName = new LinkedHashMap<>();
            for (LocaleName region : getRegions(context).getRegions()) {
                String regionCode = region.getCode();
                // The language is fixed when the map is built; a later locale change needs
                // clearRegionCaches to take effect.
                String regionName = AppPrefs.isChineseLocale() ? region.getZhCn() : region.getEnUs();
                // Two regions with the same name keep one entry, holding the later code.
                regionsByName.put(regionName, regionCode);
            }
        }
        return regionsByName;
    }

    public static LinkedHashMap<String, String> getRegionCodeMap(Context context) {
        // Built by inverting getRegionNameMap, so it follows the same language and the same list
        // order.
        if (regionsByCode == null || regionsByCode.isEmpty()) {
            regionsByCode = new LinkedHashMap<>();
            LinkedHashMap<String, String> regionNameMap = getRegionNameMap(context);
            for (Map.Entry<String, String> entry : regionNameMap.entrySet()) {

                regionsByCode.put(entry.getValue(), entry.getKey());
            }
        }
        return regionsByCode;
    }

    public static void loadPinyinTable(Context context) {
        // Loads only once; if reading fails midway, the entries already read stay and a non-empty
        // table is not reloaded.
        if (pinyinTable == null || pinyinTable.isEmpty()) {
            pinyinTable = new LinkedHashMap<>();
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("sample/Uni2Pinyin.txt")));
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] tokens = line.split("\t");
                    // Each line is a tab-separated code and pinyin; a line with no tab maps its
                    // code to "#".
                    if (tokens.length > 1) {
                        pinyinTable.put(tokens[0], tokens[1]);
                    } else {
                        pinyinTable.put(tokens[0], "#");
                    }
                }
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up only the first character and returns its pinyin in upper case, or "#" for an empty
     * word or a character not in the table.
     */
    public static String toPinyin(String word) {
        String output = null;
        if (word.length() > 0) {
            // Setting bit 16 and dropping the first hex digit zero-pads the code to four digits:
            // 'A' (0x41) becomes 0x10041, hex "10041", then "0041".
            int ch = word.charAt(0) | 0x10000;
            String wordCode = Integer.toHexString(ch).substring(1).toUpperCase();
            String pinyin = pinyinTable.get(wordCode);

            if (!TextUtils.isEmpty(pinyin)) {
                output = pinyin.toUpperCase();
            }
        }

        if (output == null) {
            output = "#";
        }

        return output;
    }

    public static void setSpinnerHeight(final Spinner spinner) {
        try {
            // Reads the spinner's private popup field by reflection, since Spinner offers no
            // setter for its dropdown height.
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

            // Get private mPopup member variable and try cast to ListPopupWindow
            final ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spinner);

            // The height is set in a posted runnable so it runs after the current message, with
            // the spinner's context converting 160 dp to pixels.
            spinner.post(new Runnable() {
                @Override
                public void run() {
                    popupWindow.setHeight(dpToPx(spinner.getContext(), 160));
                }
            });
        } catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
            Logger.getInstance().warn(e.getLocalizedMessage());
        }

    }

    /**
     * Clear caches that hold regions list.
     */
    public static void clearRegionCaches() {
        // Only the name and code maps are cleared; the parsed region list stays cached.
        regionsByName = null;
        regionsByCode = null;
    }

    public static boolean isCameraAvailable() {
        Camera camera = null;
        boolean canOpen = true;
        try {
            // Camera.open returns null when there is no back-facing camera, so the next line then
            // throws and the method reports false.
            camera = Camera.open();
            // check for exceptions
            camera.setParameters(camera.getParameters());
        } catch (Exception e) {
            // Camera is not available (in use or does not exist)
            canOpen = false;
        }
        if (camera != null) {
            // Releases the camera in every case where it was opened, so the check does not keep it
            // locked.
            camera.release();
        }
        return canOpen;
    }

    /**
     * Fetch the size convert list from server and store it in realm. A stored list is only replaced when it is older
     * than one day.
     */
    public static void fetchSizeConvertList(EnvironmentRouter router) {
        // The request runs asynchronously; this method returns before anything is stored.
        router.getSizeConvertList().enqueue(new ApiCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        // The response body can be read only once, so its text is captured here
                        // for the transaction.
                        final String responseStr = response.body().string();
                        if (!TextUtils.isEmpty(responseStr)) {
                            // The write runs on Realm's background thread; success and error are
                            // only logged.
                            getRealm().executeTransactionAsync(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // Only one row is kept: its count field holds the time of the
                                    // last update in milliseconds and its text holds the response.
                                    CountedLabel label = realm.where(CountedLabel.class).findFirst();
                                    if (label == null) {
                                        realm.copyToRealm(new CountedLabel(System.currentTimeMillis(), responseStr));
                                    } else {
                                        // Replaces the stored text only when it is more than 24 *
                                        // 60 * 60 * 1000 = 86,400,000 ms (one day) old.
                                        if (System.currentTimeMillis() - label.getCount() > 24 * 60 * 60 * 1000) {
                                            label.setCount(System.currentTimeMillis());
                                            label.setLabelText(responseStr);
                                        } else {
                                            Logger.getInstance().info("No need to update SizeConvertList");
                                        }
                                    }
                                }
                            }, new Realm.Transaction.OnSuccess() {
                                @Override
                                public void onSuccess() {
                                    Logger.getInstance().info("[realm] transaction success");
                                }
                            }, new Realm.Transaction.OnError() {
                                @Override
                                public void onError(Throwable error) {
                                    Logger.getInstance().info("[realm] transaction error: " + error.getMessage());
                                }
                            });
                        }
                    } else {
                        // Unsuccessful or missing responses go through onFailure so every failure
                        // is logged the same way.
                        onFailure(call, new Throwable("response is null or response code is not 200"));
                    }
                } catch (IOException e) {
                    onFailure(call, new Throwable(e.getLocalizedMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.getInstance().warn(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Scroll the scroll view so that the target view is placed at its top.
     */
    public static void scrollToView(final ScrollView scrollView, final View target) {
        int[] scrollViewLocation = new int[2];
        scrollView.getLocationOnScreen(scrollViewLocation);
        // The scroll view's screen position is captured now, before the posted runnable runs.
        final int scrollViewY = scrollViewLocation[1];
        scrollView.post(new Runnable() {

            @Override
            public void run() {
                int[] editTextLocation = new int[2];
                target.getLocationOnScreen(editTextLocation);
                // Target screen Y plus current scroll minus scroll view screen Y is the target's
                // offset in the content. Example: scroll view at 200, target at 900, scrollY 100
                // gives scrollTo(0, 800), putting the target at the top.
                scrollView.scrollTo(0, editTextLocation[1] + scrollView.getScrollY()- scrollViewY);
            }

        });
    }
}
