/*
 * Stores the app's user settings, session and account data in shared preferences through one
 * lazily created singleton, and derives locale, region and storefront URLs from the stored
 * language and country. The country feeds getCountryTld, which in turn drives the web and API
 * hosts, the region code, the locale code and the URL that gets the gender cookie. Some getters
 * write a default back on their first read, so a read can change stored state. The @Inject fields
 * are empty after getInstance and must be filled by a members injector before any preference
 * method runs.
 */
package com.sybetia.customermobile.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.github.seanzor.prefhelper.SharedPrefHelper;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.models.pojo.account.AccountProfile;
import com.sybetia.customermobile.network.EnvironmentRouter;
import com.sybetia.customermobile.network.WebCookieJar;
import com.sybetia.customermobile.push.PushRegistrar;
import com.sybetia.customermobile.utils.logging.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class AppPrefs extends android.databinding.BaseObservable {

    /**
     * Used for app resources, the region code map and the notification check.
     */
    @Inject
    Context context;
    /**
     * Backing store for every setting in this class; almost every method dereferences it directly.
     */
    @Inject
    SharedPrefHelper sharedPrefHelper;
    /**
     * Supplies the cookie manager that receives the implied-gender cookie.
     */
    @Inject
    WebCookieJar cookieManager;
    /**
     * Only handed out through getSessionHelper.
     */
    @Inject
    ExpiringCache sessionHelper;

    private AppPrefs() {}

    public String getWebUrl() {
        return com.squareup.phrase.Phrase.from("https://{host_name}.storefront{cc_tld}.example/")
                .put("host_name", "www")
                .put("cc_tld", getCountryTld())
                .format()
                .toString();
    }

    public String getApiUrl() {
        return com.squareup.phrase.Phrase.from("https://{host_name}.storefront{cc_tld}.example/")
                .put("host_name", "api")
                .put("cc_tld", getCountryTld())
                .format()
                .toString();

    }

    /**
     * Reads the system resources rather than the app's, so the result reflects the device setting
     * even after setLanguageAndCountry changes the app configuration; on N and later it takes the
     * first entry of the locale list.
     */
    public Locale getSystemLocale() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Resources.getSystem().getConfiguration().getLocales().get(0) : Resources.getSystem()
                .getConfiguration().locale;
    }

    /**
     * Only language "zh" together with country "CN" yields Locale.CHINA; every other pair,
     * including zh with HK, falls back to English. Both getters may persist defaults as a side
     * effect.
     */
    public Locale getLocale() {
        return getLanguage().equalsIgnoreCase(Locale.CHINA.getLanguage()) && getCountry().equalsIgnoreCase(Locale.CHINA.getCountry()) ? Locale.CHINA : Locale.ENGLISH;
    }

    /**
     * Persists both values, then applies the same CHINA-or-English rule as getLocale to the JVM
     * default and the app resources, and finally clears region caches so they are rebuilt for the
     * new country.
     */
    public void setLanguageAndCountry(String lang, String country) {
        setLanguage(lang);
        setCountry(country);
        Locale locale = lang.equalsIgnoreCase(Locale.CHINA.getLanguage()) && country.equalsIgnoreCase(Locale.CHINA.getCountry()) ? Locale.CHINA : Locale.ENGLISH;
        Locale.setDefault(locale);
        Logger.getInstance().d("locale: " + locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());

        CommonUtils.clearRegionCaches();
    }

    public Resources getLocalizedResources(Context context) {
        return getResourcesForLocale(context, getLocale());
    }

    /**
     * Copies the current configuration so the caller's context keeps its own locale; only the
     * derived context's resources use the requested locale.
     */
    public Resources getResourcesForLocale(Context context, Locale locale) {
        Configuration config = context.getResources().getConfiguration();
        Configuration newConfig = new Configuration(config);
        newConfig.setLocale(locale);
        Context localizedContext = context.createConfigurationContext(newConfig);
        return localizedContext.getResources();
    }

    /**
     * With no stored language, a device whose country is CN uses the device language and any other
     * device uses English; the chosen default is saved so later reads return the same value.
     */
    public String getLanguage() {
        String lang = sharedPrefHelper.getString(R.string.pref_key_lang);

        if (TextUtils.isEmpty(lang)) {
            if (getSystemLocale().getCountry().equalsIgnoreCase("CN")) {
                lang = getSystemLocale().getLanguage();
            } else {
                lang = Locale.ENGLISH.getLanguage();
            }

            Logger.getInstance().d("default lang: " + lang);
            setLanguage(lang);
        }

        return lang;
    }

    public void setLanguage(String language) {
        sharedPrefHelper.applyString(R.string.pref_key_lang, language);
    }

    /**
     * With no stored country, the device country is used, or "HK" when the device reports none;
     * the default is saved just as in getLanguage.
     */
    public String getCountry() {
        String country = sharedPrefHelper.getString(R.string.pref_key_country);

        if (TextUtils.isEmpty(country)) {
            if (TextUtils.isEmpty(getSystemLocale().getCountry())) {
                country = "HK";
            } else {
                country = getSystemLocale().getCountry();
            }
            Logger.getInstance().d("default country: " + country);
            setCountry(country);
        }

        return country;
    }

    public void setCountry(String country) {
        sharedPrefHelper.applyString(R.string.pref_key_country, country);
    }

    /**
     * Looks up the stored country code in the region map, capitalizes each word and strips
     * whitespace, so a name such as "hong kong" becomes "HongKong".
     */
    public String getCountryDisplayName() {
        return org.apache.commons.lang3.text.WordUtils.capitalizeFully((String) CommonUtils.getRegionCodeMap(context).get(getCountry()))
                .replaceAll("\\s", "");
    }

    public String getCountryTld() {
        return countryToTld(getCountry());
    }

    /**
     * Collapses the TLD into three region codes: ".cn" gives "cn", ".hk" gives "hk", and
     * everything else, including the empty TLD, gives "row".
     */
    public String getRegionCode() {
        String tld = getCountryTld();
        if (tld.equalsIgnoreCase(".cn")) {
            return "cn";
        } else if (tld.equalsIgnoreCase(".hk")) {
            return "hk";
        }

        return "row";
    }

    /**
     * Comparison is case-insensitive, so "cn" and "CN" both map to ".cn".
     */
    private String countryToTld(String country) {
        if (country.equalsIgnoreCase(Locale.CHINA.getCountry())) {
            return ".cn";
        } else if (country.equalsIgnoreCase("HK")) {
            return ".hk";
        }

        return "";
    }

    /**
     * Reverse of countryToTld; the match is exact and case-sensitive, and any other TLD, including
     * the empty one, gives an empty country.
     */
    public String tldToCountry(String tld) {
        String locale;

        switch (tld) {
            case ".cn":
                locale = "CN";
                break;
            case ".hk":
                locale = "HK";
                break;
            default:
                locale = "";
        }

        return locale;
    }

    /**
     * Only the presence of the key matters; markFirstLaunchDone stores false, but any stored value
     * ends the first-launch state.
     */
    public boolean isFirstLaunch() {
        return !sharedPrefHelper.isPrefContains(R.string.pref_key_first_launch);
    }

    public void markFirstLaunchDone() {
        sharedPrefHelper.applyBoolean(R.string.pref_key_first_launch, false);
    }

    /**
     * Like isFirstLaunch, this checks key presence, so markGdprShown makes it false even though it
     * stores false.
     */
    public boolean shouldShowGdpr() {
        return !sharedPrefHelper.isPrefContains(R.string.pref_key_show_gdpr);
    }

    public void markGdprShown() {
        sharedPrefHelper.applyBoolean(R.string.pref_key_show_gdpr, false);
    }

    public String getSessionNumber() {
        return sharedPrefHelper.getString(R.string.pref_key_session_number);
    }

    public void setSessionNumber(String sessionNumber) {
        sharedPrefHelper.applyString(R.string.pref_key_session_number, sessionNumber);
    }

    /**
     * Returns null when the key was never written, rather than the helper's own default.
     */
    public String getUserId() {
        return sharedPrefHelper.isPrefContains(R.string.pref_key_user_id) ? sharedPrefHelper.getString(R.string.pref_key_user_id) : null;
    }

    /**
     * Empty ids are ignored; a real id is stored first and then handed to push registration and
     * analytics.
     */
    public void setUserId(String vipNumber) {
        if (!TextUtils.isEmpty(vipNumber)) {
            sharedPrefHelper.applyString(R.string.pref_key_user_id, vipNumber);
            PushRegistrar.getInstance().registerPush();
            AnalyticsTracker.getInstance().setUserId(vipNumber);
        } else {
            Logger.getInstance().w("ignore setting userId for empty vipNumber");
        }
    }

    /**
     * -1 marks a device id that was never stored.
     */
    public int getDeviceId() {
        return sharedPrefHelper.isPrefContains(R.string.pref_key_device_id) ? sharedPrefHelper.getInt(R.string.pref_key_device_id) : -1;
    }

    public void setDeviceId(int deviceId) {
        sharedPrefHelper.applyInt(R.string.pref_key_device_id, deviceId);
    }

    /**
     * The profile is kept as a JSON string; an empty or missing value yields null, so callers must
     * handle a null profile.
     */
    public AccountProfile getAccountProfile() {
        String json = sharedPrefHelper.getString(R.string.pref_key_account_profile);
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, AccountProfile.class);
    }

    /**
     * A null profile is ignored; the profile id is saved under its own key so it survives
     * separately and can be read without parsing JSON.
     */
    public void setAccountProfile(AccountProfile accountProfile) {
        if (accountProfile != null) {
            if (accountProfile.getProfile() != null) {
                this.setProfileId(accountProfile.getProfile().getId());
            }
            Gson gson = new GsonBuilder().create();
            String jsonInString = gson.toJson(accountProfile);
            sharedPrefHelper.applyString(R.string.pref_key_account_profile, jsonInString);
        }
    }

    /**
     * True only when the stored profile's VIP level is "diamond" or "platinum", case-insensitive;
     * a missing profile or level gives false.
     */
    public boolean isHighTierVip() {
        boolean isVip;

        AccountProfile accountProfile = getAccountProfile();

        if (accountProfile != null && accountProfile.getProfile() != null && !TextUtils.isEmpty(accountProfile.getProfile().getVipLevel())) {
            String tier = accountProfile.getProfile().getVipLevel();
            isVip = (tier.equalsIgnoreCase("diamond") || tier.equalsIgnoreCase("platinum"));
        } else {
            isVip = false;
        }

        return isVip;
    }

    public boolean isPrivateSaleChanged() {
        boolean value = sharedPrefHelper.getBoolean(R.string.pref_key_is_private_sale_changed, false);
        Logger.getInstance().d(String.valueOf(value));
        return value;
    }

    public void setPrivateSaleChanged(boolean privateSaleChanged) {
        sharedPrefHelper.applyBoolean(R.string.pref_key_is_private_sale_changed, privateSaleChanged);
        Logger.getInstance().d(String.valueOf(privateSaleChanged));
    }

    // 1: female, 0: male
    public int getGender() {
        // The code treats Integer.MIN_VALUE as an unset value and falls back to 1 without storing
        // it.
        int gender = sharedPrefHelper.getInt(R.string.pref_key_gender);
        if (gender == Integer.MIN_VALUE) {
            // set default gender
            gender = 1;
            Logger.getInstance().d("default gender: " + gender);
        }

        return gender;
    }

    public void setGender(int gender) {
        // Only 0 and 1 are accepted; any other value throws an AssertionError before anything is
        // stored.
        if (gender > 1 || gender < 0) {
            throw new AssertionError("setting invalid gender value");
        }
        sharedPrefHelper.applyInt(R.string.pref_key_gender, gender);
    }

    // for gender that's currently on the page
    public int getSelectedGender() {
        int gender = sharedPrefHelper.getInt(R.string.pref_key_selected_gender);

        if (gender == Integer.MIN_VALUE) {
            // set default gender
            gender = 1;
            Logger.getInstance().d("default gender: " + gender);
        }

        return gender;
    }

    /**
     * Same 0/1 check as setGender; the web cookie is set before the preference so the web pages
     * receive the new gender as well.
     */
    public void setSelectedGender(int gender) {
        if (gender > 1 || gender < 0) {
            throw new AssertionError("setting invalid gender value");
        }

        setImpliedGenderCookie(gender);
        sharedPrefHelper.applyInt(R.string.pref_key_selected_gender, gender);
    }

    /**
     * Falls back to the currently selected gender when no previous value was stored.
     */
    public int getPreviousMegaMenuGender() {
        int previousGender = sharedPrefHelper.getInt(R.string.pref_key_previous_mega_menu_gender, getSelectedGender());

        Logger.getInstance().d(genderName(previousGender));
        return previousGender;
    }

    public void setPreviousMegaMenuGender(int gender) {
        sharedPrefHelper.applyInt(R.string.pref_key_previous_mega_menu_gender, gender);
        Logger.getInstance().d(genderName(gender));
    }

    public int getPreviousDiscoverGender() {
        int previousGender = sharedPrefHelper.getInt(R.string.pref_key_previous_discover_gender, getSelectedGender());

        Logger.getInstance().d(genderName(previousGender));
        return previousGender;
    }

    public void setPreviousDiscoverGender(int gender) {
        sharedPrefHelper.applyInt(R.string.pref_key_previous_discover_gender, gender);
        Logger.getInstance().d(genderName(gender));
    }

    /**
     * Any value other than 1, not just 0, is named "men".
     */
    public static String genderName(int gender) {
        return gender == 1 ? "women" : "men";
    }

    public static String getCurrentGenderName() {
        return genderName(getInstance().getSelectedGender());
    }

    public boolean isCountrySwitching() {
        return sharedPrefHelper.getBoolean(R.string.pref_key_is_country_switching);
    }

    public void setCountrySwitching(boolean value) {
        sharedPrefHelper.applyBoolean(R.string.pref_key_is_country_switching, value);
    }

    /**
     * Logged in means a stored profile whose login field is non-empty; clearUserData removes the
     * profile and so logs the user out here.
     */
    public boolean isLoggedIn() {
        AccountProfile accountProfile = getAccountProfile();
        return accountProfile != null && accountProfile.getProfile() != null && !TextUtils.isEmpty(accountProfile.getProfile().getLogin());
    }

    /**
     * Stored as the enum ordinal, so reordering LoginType changes the meaning of saved values; an
     * unset key gives UNKNOWN.
     */
    public AppConstants.LoginType getSignInType() {
        int type = sharedPrefHelper.getInt(R.string.pref_key_sign_in_type);
        return type == Integer.MIN_VALUE ? AppConstants.LoginType.UNKNOWN : AppConstants.LoginType.values()[type];
    }

    public void setSignInType(AppConstants.LoginType signInType) {
        sharedPrefHelper.applyInt(R.string.pref_key_sign_in_type, signInType.ordinal());
    }

    /**
     * Only the ".cn" storefront can use "zh_CN", and only when the language is not English; every
     * other storefront uses "en_US".
     */
    public String getLocaleCode() {
        return getCountryTld().equalsIgnoreCase(".cn") ? getLanguage().equalsIgnoreCase(Locale.ENGLISH.getLanguage()) ? "en_US" : "zh_CN" : "en_US";
    }

    /**
     * Both permission types share one ordinal scheme; an unset key defaults to 0, which is
     * APP_FIRST_LAUNCH.
     */
    public PermissionStatus getPermissionStatus(PermissionType type) {
        return PermissionStatus.values()[sharedPrefHelper.getInt(type == PermissionType.LOCATION ? R.string.pref_key_permission_location_status : R.string.pref_key_permission_notification_status, 0)];
    }

    public void setPermissionStatus(PermissionType type, PermissionStatus status) {
        sharedPrefHelper.applyInt(type == PermissionType.LOCATION ? R.string.pref_key_permission_location_status : R.string.pref_key_permission_notification_status, status.ordinal());
    }

    public String getUsername() {
        return sharedPrefHelper.getString(R.string.pref_key_username);
    }

    public void setUsername(String username) {
        if (!TextUtils.isEmpty(username)) {
            sharedPrefHelper.applyString(R.string.pref_key_username, username);
        }
    }

    public String getPassword() {
        return sharedPrefHelper.getString(R.string.pref_key_password);
    }

    public void setPassword(String password) {
        if (!TextUtils.isEmpty(password)) {
            sharedPrefHelper.applyString(R.string.pref_key_password, password);
        }
    }

    public String getProfileId() {
        return sharedPrefHelper.getString(R.string.pref_key_profile_id);
    }

    public void setProfileId(String profileId) {
        if (!TextUtils.isEmpty(profileId)) {
            sharedPrefHelper.applyString(R.string.pref_key_profile_id, profileId);
        }
    }

    /**
     * Defaults to true when nothing is stored, and clearUserData removes the key, which restores
     * that default.
     */
    public boolean isSslPromptEnabled() {
        return sharedPrefHelper.getBoolean(R.string.pref_key_ssl_prompt, true);
    }

    public void setSslPrompt(boolean value) {
        sharedPrefHelper
                .applyBoolean(R.string.pref_key_ssl_prompt, value);
    }

    // function only to check whether to show tutorial or not
    // all the implementation has been removed
    public boolean shouldShowTutorial() {
        return false;
    }

    public void markTutorialShown() {
        sharedPrefHelper.applyBoolean(R.string.pref_key_onboarding_tutorial, true);
    }

    /**
     * Empty string when nothing is stored; setLastRefusedSite ignores empty input, so only removal
     * clears it.
     */
    public String getLastRefusedSite() {
        return sharedPrefHelper.getString(R.string.pref_key_last_refused_site, "");
    }

    public void setLastRefusedSite(String site) {
        if (!TextUtils.isEmpty(site)) {
            sharedPrefHelper.applyString(R.string.pref_key_last_refused_site, site);
        }
    }

    public boolean isCountrySuggestionEnabled() {
        return sharedPrefHelper.getBoolean(R.string.pref_key_suugest_country_in_scanning, true);
    }

    public void setCountrySuggestionEnabled(boolean value) {
        sharedPrefHelper.applyBoolean(R.string.pref_key_suugest_country_in_scanning, value);
    }

    // always keep a couple of fields here
    // because we want them to show up after country changes
    public void clearUserData() {
        // Session and target URL are always dropped, whatever the switching state.
        sharedPrefHelper.removePref(R.string.pref_key_session_number);
        sharedPrefHelper.removePref(R.string.pref_key_target_url);

        // The switching flag itself is not removed here, so the caller must reset it after the
        // switch completes.
        if (!isCountrySwitching()) {
            sharedPrefHelper.removePref(R.string.pref_key_selected_gender);
            sharedPrefHelper.removePref(R.string.pref_key_gender);
            sharedPrefHelper.removePref(R.string.pref_key_last_refused_site);
            // the above preference are saved during Country switch: keep them intact
        }

        // Removing the profile makes isLoggedIn return false, which also moves launch footprints
        // to the guest key.
        sharedPrefHelper.removePref(R.string.pref_key_account_profile);
        sharedPrefHelper.removePref(R.string.pref_key_profile_id);
        sharedPrefHelper.removePref(R.string.pref_key_password);
        sharedPrefHelper.removePref(R.string.pref_key_ssl_prompt);
        sharedPrefHelper.removePref(R.string.pref_key_sign_in_type);

        AnalyticsTracker.getInstance().setUserId(null);
    }

    /**
     * Double-checked locking on the volatile field creates one instance; it does not inject
     * fields.
     */
    public static AppPrefs getInstance() {
        if (instance == null) {
            synchronized (AppPrefs.class) {
                if (instance == null) {
                    instance = new AppPrefs();
                }
            }
        }
        return instance;
    }

    /**
     * Checks language only, so "zh" with country HK counts as Chinese here although getLocale
     * returns English for it.
     */
    public static boolean isChineseLocale() {
        return getInstance().getLanguage().equalsIgnoreCase(Locale.CHINA.getLanguage());
    }

    // the system's large text setting (font scale above normal)
    public static boolean isLargeFontEnabled() {
        return Resources.getSystem().getConfiguration().fontScale > 1f;
    }

    /**
     * The footprint is a comma-separated list of launch times in epoch seconds, kept under
     * separate keys for logged-in users and guests.
     */
    private String[] getLaunchFootprint() {
        String[] footprint = new String[0];

        String string = sharedPrefHelper.getString(isLoggedIn() ? R.string.pref_key_launch_footprint : R.string.pref_key_launch_footprint_guest);

        if (!TextUtils.isEmpty(string)) {
            footprint = string.split(",");
        }

        Logger.getInstance().d("getLaunchFootprint(): " + string);
        return footprint;
    }

    public void clearLaunchFootprint() {
        sharedPrefHelper.removePref(isLoggedIn() ? R.string.pref_key_launch_footprint : R.string.pref_key_launch_footprint_guest);
    }

    /**
     * Sets the shared nowSeconds before filtering because recentLaunchFilter reads it; entries 30
     * or more days old and non-numeric entries are not counted.
     */
    int getLaunchCount() {
        nowSeconds = new Date().getTime() / 1000;

        Collection<String> result = Collections2.filter(Arrays.asList(getLaunchFootprint()), recentLaunchFilter);

        Logger.getInstance().d("banner getLaunchCount(): " + result.size());

        return result.size();
    }

    /**
     * Appends the current epoch second, e.g. "1000,2000" becomes "1000,2000,3000"; the list is
     * never trimmed here.
     */
    public void recordLaunch() {
        int pref = isLoggedIn() ? R.string.pref_key_launch_footprint : R.string.pref_key_launch_footprint_guest;

        String now = String.valueOf(new Date().getTime() / 1000);
        String origin = sharedPrefHelper.getString(pref);
        origin = !TextUtils.isEmpty(origin) ? (origin += "," + now) : now;

        sharedPrefHelper.applyString(pref, origin);
    }

    public void clearLastAppRatingUser() {
        sharedPrefHelper.removePref(R.string.pref_key_last_app_rating_user);
    }

    public String getLastAppRatingUser() {
        return sharedPrefHelper.isPrefContains(R.string.pref_key_last_app_rating_user) ? sharedPrefHelper.getString(R.string.pref_key_last_app_rating_user) : null;
    }

    public void setLastAppRatingUser(String profileId) {
        if (!TextUtils.isEmpty(profileId)) {
            sharedPrefHelper.applyString(R.string.pref_key_last_app_rating_user, profileId);
        } else {
            Logger.getInstance().w("ignore setting pref_key_last_app_rating_user for empty profileId");
        }
    }

    // the current user (or "guest") has done with the rating prompt: shouldShowAppRating skips it
    public void markAppRatingDismissed() {
        // Records "guest" when there is no profile id or no logged-in profile, so all guests share
        // one rating record.
        String profileId = getProfileId();
        setLastAppRatingUser(TextUtils.isEmpty(profileId) || !isLoggedIn() ? "guest" : profileId);
    }

    public boolean isCameraPermanentlyDenied() {
        return sharedPrefHelper.getBoolean(R.string.pref_key_is_denied_camera_forever, false);
    }

    public void setCameraPermanentlyDenied(boolean value) {
        sharedPrefHelper.applyBoolean(R.string.pref_key_is_denied_camera_forever, value);
    }

    /**
     * Asks the system each time rather than reading a stored preference.
     */
    public boolean areNotificationsEnabled() {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    // utm parameter support
    public List<String> getUtmParams() {
        // Returns the stored "key=value" strings in the fixed order source, medium, campaign,
        // term, content, skipping unset ones.
        List<String> utmParams = new ArrayList<>();
        int[] nonDuplicateAppActivationPrefs = {R.string.pref_key_utm_source, R.string.pref_key_utm_medium
                , R.string.pref_key_utm_campaign, R.string.pref_key_utm_term, R.string.pref_key_utm_content};

        for (int pref : nonDuplicateAppActivationPrefs) {
            String value = sharedPrefHelper.getString(pref, "");

            if (!TextUtils.isEmpty(value)) {
                utmParams.add(value);
            }
        }

        return utmParams;
    }

    /**
     * Turning "#utm" into "?utm" lets UTM values carried in the fragment be parsed as query
     * parameters; each call rewrites all five keys, removing any absent one so values from an
     * earlier link never mix with the new one.
     */
    public void storeUtmParams(String targetUrl) {
        if (targetUrl.contains("#utm")) {
            targetUrl = targetUrl.replace("#utm", "?utm");
        }

        Uri targetUri = Uri.parse(targetUrl);

        // Stores the pair, not just the value: "page#utm_source=a&utm_medium=b" saves
        // "utm_source=a" and "utm_medium=b" and removes the other three keys.
        if (!TextUtils.isEmpty(targetUri.getQueryParameter("utm_source"))) {
            targetUrl = "utm_source=" + targetUri.getQueryParameter("utm_source");
            sharedPrefHelper.applyString(R.string.pref_key_utm_source, targetUrl);
        } else {
            sharedPrefHelper.removePref(R.string.pref_key_utm_source);
        }

        if (!TextUtils.isEmpty(targetUri.getQueryParameter("utm_medium"))) {
            targetUrl = "utm_medium=" + targetUri.getQueryParameter("utm_medium");
            sharedPrefHelper.applyString(R.string.pref_key_utm_medium, targetUrl);
        } else {
            sharedPrefHelper.removePref(R.string.pref_key_utm_medium);
        }

        if (!TextUtils.isEmpty(targetUri.getQueryParameter("utm_campaign"))) {
            targetUrl = "utm_campaign=" + targetUri.getQueryParameter("utm_campaign");
            sharedPrefHelper.applyString(R.string.pref_key_utm_campaign, targetUrl);
        } else {
            sharedPrefHelper.removePref(R.string.pref_key_utm_campaign);
        }

        if (!TextUtils.isEmpty(targetUri.getQueryParameter("utm_term"))) {
            targetUrl = "utm_term=" + targetUri.getQueryParameter("utm_term");
            sharedPrefHelper.applyString(R.string.pref_key_utm_term, targetUrl);
        } else {
            sharedPrefHelper.removePref(R.string.pref_key_utm_term);
        }

        if (!TextUtils.isEmpty(targetUri.getQueryParameter("utm_content"))) {
            targetUrl = "utm_content=" + targetUri.getQueryParameter("utm_content");
            sharedPrefHelper.applyString(R.string.pref_key_utm_content, targetUrl);
        } else {
            sharedPrefHelper.removePref(R.string.pref_key_utm_content);
        }
    }

    /**
     * A missing timestamp defaults to now, giving 0 minutes and false. Minutes are truncated, so
     * 15 minutes 59 seconds counts as 15 and gives false, while 16 minutes gives true.
     */
    public boolean wasInBackgroundLong() {
        long lastEnterApp = sharedPrefHelper.getLong(R.string.pref_key_last_leave_app_timestamp, System.currentTimeMillis());

        Logger.getInstance().d("went to background for " + ((System.currentTimeMillis() - lastEnterApp) / 1000 / 60) + " mins");

        return ((System.currentTimeMillis() - lastEnterApp) / 1000 / 60) > 15;
    }

    /**
     * Unlike the other methods, this tolerates a helper that has not been injected and only logs.
     */
    public void markLeftApp() {
        if (sharedPrefHelper != null) {
            sharedPrefHelper.applyLong(R.string.pref_key_last_leave_app_timestamp, System.currentTimeMillis());
        } else {
            Logger.getInstance().w("null mSharedPrefHelper");
        }
    }

    public String getDeepLinkUrl() {
        return sharedPrefHelper.getString(R.string.pref_key_deep_link_url, "");
    }

    /**
     * Empty input removes the key, so the getter then returns "" rather than an old link; the
     * push, product and incoming URL setters follow the same rule.
     */
    public void setDeepLinkUrl(String deepLinkUrl) {
        if (TextUtils.isEmpty(deepLinkUrl)) {
            sharedPrefHelper.removePref(R.string.pref_key_deep_link_url);
        } else {
            sharedPrefHelper.applyString(R.string.pref_key_deep_link_url, deepLinkUrl);
        }
    }

    public String getPushNotificationUrl() {
        return sharedPrefHelper.getString(R.string.pref_key_push_notification_url, "");
    }

    public void setPushNotificationUrl(String pushNotificationUrl) {
        if (TextUtils.isEmpty(pushNotificationUrl)) {
            sharedPrefHelper.removePref(R.string.pref_key_push_notification_url);
        } else {
            sharedPrefHelper.applyString(R.string.pref_key_push_notification_url, pushNotificationUrl);
        }
    }

    public String getPdpUrl() {
        return sharedPrefHelper.getString(R.string.pref_key_pdp_url, "");
    }

    public void setPdpUrl(String pdpUrl) {
        if (TextUtils.isEmpty(pdpUrl)) {
            sharedPrefHelper.removePref(R.string.pref_key_pdp_url);
        } else {
            sharedPrefHelper.applyString(R.string.pref_key_pdp_url, pdpUrl);
        }
    }

    public void setIncomingUrl(String incomingUrl) {
        if (TextUtils.isEmpty(incomingUrl)) {
            sharedPrefHelper.removePref(R.string.pref_key_incoming_url);
        } else {
            sharedPrefHelper.applyString(R.string.pref_key_incoming_url, incomingUrl);
        }
    }

    public void setSearchTabOpened(boolean opened) {
        sharedPrefHelper.applyBoolean(R.string.pref_key_search_tab_opened, opened);
    }

    public void markWechatCodeSent() {
        sharedPrefHelper.applyLong(R.string.pref_key_last_wechat_code_timestamp, System.currentTimeMillis());
    }

    /**
     * Returns the seconds left in a 60-second window, e.g. a code sent 45 seconds ago gives 15.
     * With no stored timestamp the default of 0 makes the difference huge, so the result is 0.
     */
    public int getWechatCodeCooldown() {
        long timestamp = sharedPrefHelper.getLong(R.string.pref_key_last_wechat_code_timestamp, 0L);
        long diff = ((System.currentTimeMillis() - timestamp) / 1000); // diff in seconds

        return (diff >= 60 ? 0 : (int) (60 - diff));
    }

    /**
     * Gender 0 becomes "M" and any other value becomes "F"; the cookie is set for the current
     * country's web URL, so it follows the stored country.
     */
    public void setImpliedGenderCookie(int gender) {
        String cookie = com.squareup.phrase.Phrase.from("impliedGender={gender}")
                .put("gender", gender == 0 ? "M" : "F")
                .format()
                .toString();
        cookieManager.getCookieManager().setCookie(getInstance().getWebUrl(), cookie);
    }

    public ExpiringCache getSessionHelper() {
        return sessionHelper;
    }

    // accepts launch timestamps (in seconds) from the last 30 days
    private Predicate<String> recentLaunchFilter = new Predicate<String>() {
        @Override
        public boolean apply(String input) {
            boolean result = false;

            try {
                long launchTimestamp = Long.parseLong(input);
                long launchDelta = (nowSeconds - launchTimestamp) / 60 / 60 / 24;

                result = launchDelta < 30;
            } catch (NumberFormatException ex) {
                Logger.getInstance().e(ex.getMessage());
            }

            return result;
        }
    };

    /**
     * Stored by ordinal through setPermissionStatus, so the order of these constants must stay
     * fixed.
     */
    public enum PermissionStatus {
        APP_FIRST_LAUNCH,
        SHOWN_FIRST_TIME,
        RETRIGGERED;

        /**
         * The first launch moves to SHOWN_FIRST_TIME; SHOWN_FIRST_TIME and RETRIGGERED both move
         * to RETRIGGERED.
         */
        public static PermissionStatus nextStatus(PermissionStatus status) {
            return status == APP_FIRST_LAUNCH ? SHOWN_FIRST_TIME : RETRIGGERED;
        }
    }

    public enum PermissionType {
        LOCATION, NOTIFICATION
    }

    private static volatile AppPrefs instance;
    /**
     * Written only by getLaunchCount and read by recentLaunchFilter; it is static, so it is shared
     * by all callers.
     */
    private static long nowSeconds = 0;
}
