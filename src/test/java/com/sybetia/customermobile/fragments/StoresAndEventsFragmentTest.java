/*
 * Checks that a signed-in HK site's stores tab holds a two-tab TabLayout over a ViewPager whose
 * two web pages load the country's stores and in-store events URLs. Selecting the second tab moves
 * the pager. Reload counts of both web views are read before and after a location grant delivered
 * through MainActivity.onRequestPermissionsResult, and each must grow by exactly one.
 */
package com.sybetia.customermobile.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.sybetia.customermobile.AppRun;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.adapters.MainPagerAdapter.MainTab;
import com.sybetia.customermobile.adapters.StoresEventsPagerAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The stores tab of a country site shows a stores page and an events page; both reload once
 * location is allowed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StoresAndEventsFragmentTest {

    /**
     * Starts the backend once for the class, before the signed-in activity is built.
     */
    @BeforeClass
    public static void backend() {
        AppRun.startBackend();
    }

    @Test
    public void storesTabShowsStoresAndEventsAndReloadsWhenLocationAllowed() throws Exception {
        MainActivity main = WebPages.signedIn("HK");
        StoresAndEventsFragment stores = WebPages.tab(main, MainTab.TAB_STORES);
        TabLayout tabs = stores.getView().findViewById(R.id.store_tab_layout);
        ViewPager pager = stores.getView().findViewById(R.id.store_view_pager);
        StoresEventsPagerAdapter adapter = (StoresEventsPagerAdapter) pager.getAdapter();
        // Exactly two tabs, stores then events, with titles taken from the app's own string
        // resources.
        assertEquals(2, tabs.getTabCount());
        assertEquals(main.getString(R.string.tab_title_stores), tabs.getTabAt(0).getText().toString());
        assertEquals(main.getString(R.string.tab_title_events), tabs.getTabAt(1).getText().toString());
        WebView storesPage = ((MainWebViewFragment) adapter.getFragment(0)).getActiveWebView();
        WebView eventsPage = ((MainWebViewFragment) adapter.getFragment(1)).getActiveWebView();
        // WebPages.lastUrl reads the last URL each page loaded; the query carries the HK country
        // and the English locale.
        assertEquals("https://www.storefront.hk.example/brand/stores/?_country=HK&_locale=en", WebPages.lastUrl(storesPage));
        assertEquals("https://www.storefront.hk.example/events/in-stores/?_country=HK&_locale=en", WebPages.lastUrl(eventsPage));
        AppRun.shot(main, "stores-events");

        tabs.getTabAt(1).select();
        // Idling lets the tab selection move the pager before its current item is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());

        // Baselines are taken first, since the pages may already have reloaded during setup; only
        // the increase is asserted.
        int storesReloads = shadowOf(storesPage).getReloadInvocations();
        int eventsReloads = shadowOf(eventsPage).getReloadInvocations();
        // The grant is recorded in the shadow application before the callback, so any permission
        // check made inside it sees location allowed.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Calls the activity's callback directly with request code 2 and a granted result, as the
        // system would when answering a request.
        main.onRequestPermissionsResult(2, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(storesReloads + 1, shadowOf(storesPage).getReloadInvocations());
        assertEquals(eventsReloads + 1, shadowOf(eventsPage).getReloadInvocations());
    }
}
