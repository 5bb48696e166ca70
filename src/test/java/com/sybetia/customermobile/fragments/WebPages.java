package com.sybetia.customermobile.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.sybetia.customermobile.AppRun;
import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.adapters.MainPagerAdapter.MainTab;
import com.sybetia.customermobile.models.pojo.account.AccountProfile;
import com.sybetia.customermobile.utils.AppPrefs;

/**
 * The web tabs of the main screen as a signed-in user sees them, for the web page tests.
 */
public final class WebPages {

    private WebPages() {
    }

    /** Main screen of a returning, signed-in user of the given country. */
    public static MainActivity signedIn(String country) {
        AppPrefs prefs = AppPrefs.getInstance();
        prefs.markFirstLaunchDone();
        prefs.markGdprShown();
        prefs.setLanguageAndCountry("en", country);
        prefs.setAccountProfile(new Gson().fromJson(
                "{\"profile\":{\"login\":\"web.pages@mail.example\"}}", AccountProfile.class));
        return AppRun.launch(MainActivity.class);
    }

    /** The page of a tab, without selecting it. */
    public static <T extends BaseFragment> T page(MainActivity main, MainTab tab) {
        @SuppressWarnings("unchecked")
        T page = (T) ((HostFragment) main.getFragmentByIndex(tab.ordinal())).getVisibleChildFragment();
        return page;
    }

    /** The page of a tab, after selecting it. */
    public static <T extends BaseFragment> T tab(MainActivity main, MainTab tab) {
        main.selectTab(tab.ordinal());
        shadowOf(Looper.getMainLooper()).idle();
        return page(main, tab);
    }

    public static String lastUrl(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }
}
