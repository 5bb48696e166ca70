/*
 * Checks the JavaScript MainWebView evaluates once a stores page finishes loading. storesPage
 * pulls the first page out of the stores tab's pager. Each test calls that web view's client
 * onPageFinished directly instead of waiting for a real load. With permission granted and the
 * network provider on, a Location is fed through ShadowLocationManager and the main looper is
 * idled; Robolectric's last evaluated script is then compared with the expected call. The script
 * depends on the URL handed to onPageFinished, and with location denied the error call is
 * evaluated straight away.
 */
package com.sybetia.customermobile.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.webkit.WebView;

import com.sybetia.customermobile.AppRun;
import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.adapters.MainPagerAdapter.MainTab;
import com.sybetia.customermobile.adapters.StoresEventsPagerAdapter;
import com.sybetia.customermobile.views.MainWebView;

import android.support.v4.view.ViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * A store page that has loaded gets the device's position; without location it gets the
 * page's error call.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreLocationTest {

    /**
     * Starts the backend once for the class, before the signed-in activity is built.
     */
    @BeforeClass
    public static void backend() {
        AppRun.startBackend();
    }

    /**
     * Page 0 of the stores tab's pager is the stores page; its active web view is the MainWebView
     * whose evaluated scripts the tests read.
     */
    private static MainWebView storesPage(MainActivity main) {
        StoresAndEventsFragment stores = WebPages.tab(main, MainTab.TAB_STORES);
        ViewPager pager = stores.getView().findViewById(com.sybetia.customermobile.R.id.store_view_pager);
        return (MainWebView) ((MainWebViewFragment) ((StoresEventsPagerAdapter) pager.getAdapter()).getFragment(0)).getActiveWebView();
    }

    /**
     * Uses the network provider, the same one the first test switches on, so the simulated fix
     * comes from an enabled provider.
     */
    private static Location at(double latitude, double longitude) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void storePagesReceiveTheLocationFix() throws Exception {
        MainActivity main = WebPages.signedIn("HK");
        // Location is granted and switched on before onPageFinished runs, so the page asks for a
        // position rather than getting the error call.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE));
        locations.setLocationEnabled(true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        MainWebView webView = storesPage(main);

        // Calling onPageFinished with the page's own URL selects the stores-page script.
        webView.getWebViewClient().onPageFinished(webView, webView.getUrl());
        locations.simulateLocation(at(22.2855, 114.1577));
        // Idling runs the location callback posted to the main looper; without it no script would
        // have been evaluated yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("LC.pubsub.trigger('store/detail.receiveGeoLocation', { coords:{ latitude:22.2855, longitude:114.1577}})",
                shadowOf(webView).getLastEvaluatedJavascript());

        String landing = "https://www.storefront.hk.example/info/storeLanding.jsp?storeId=IFC";
        // A storeLanding URL selects a different script, which takes the coordinates in the
        // opposite order.
        webView.getWebViewClient().onPageFinished(webView, landing);
        locations.simulateLocation(at(22.2783, 114.1747));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("LC.storeLanding.StoreDistance.geoSuccess({ coords: { longitude:114.1747, latitude:22.2783 } })",
                shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void storePageWithoutLocationGetsTheErrorCall() throws Exception {
        MainActivity main = WebPages.signedIn("HK");
        // Both fine and coarse location are denied, so the page gets the error call as soon as it
        // finishes, with no looper idling.
        shadowOf(main.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        WebView webView = storesPage(main);

        ((MainWebView) webView).getWebViewClient().onPageFinished(webView, webView.getUrl());
        assertEquals("LC.store.initGeoPosition.geoError({})", shadowOf(webView).getLastEvaluatedJavascript());
    }
}
