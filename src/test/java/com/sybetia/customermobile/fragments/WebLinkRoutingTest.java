/*
 * Robolectric tests of where links tapped in the wish-list page go. Each URL is given to the
 * WebView client's shouldOverrideUrlLoading, and the result is read either as the next started
 * activity or as the selected tab. tap clears earlier started activities, requires the client to
 * claim the link, and idles the main looper before it reads what was started. The second test pins
 * down that a plain brand page link leaves as a SENDTO intent while the wish-list page stays in
 * front.
 */
package com.sybetia.customermobile.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sybetia.customermobile.AppRun;
import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.adapters.MainPagerAdapter.MainTab;
import com.sybetia.customermobile.views.MainWebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Links tapped in a page (MainWebViewClient, then the page's WebLinkHandler). The blanked
 * literals of the mail/phone test take every link that no earlier pattern names, so the routes
 * still reached are maps, the account pages and mail/phone. The patterns name the site's hosts as
 * shop.example.
 */
@RunWith(RobolectricTestRunner.class)
public class WebLinkRoutingTest {

    /**
     * The backend is started once, before WebPages.signedIn builds any screen.
     */
    @BeforeClass
    public static void backend() {
        AppRun.startBackend();
    }

    private static Intent tap(MainActivity main, MainWebView webView, String url) {
        // Drains earlier started activities so the returned intent belongs to this tap alone; it
        // can be null when a link only changes the tab.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the start of the screen opened
        }
        // The URL is the assertion message, so a link the client does not override is named in the
        // failure.
        assertTrue(url, webView.getWebViewClient().shouldOverrideUrlLoading(webView, url));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void mapsAccountMailAndPhoneLinksLeaveThePage() throws Exception {
        MainActivity main = WebPages.signedIn("HK");
        MainWebViewFragment page = WebPages.tab(main, MainTab.TAB_WISHLIST);
        MainWebView webView = (MainWebView) page.getActiveWebView();

        Intent maps = tap(main, webView, "https://www.google.com/maps/search/?api=1&query=IFC+Mall");
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("https://www.google.com/maps/search/?api=1&query=IFC+Mall", maps.getDataString());

        // A mailto link comes out as a chooser that wraps ACTION_SENDTO, with the address as its
        // data.
        Intent mail = tap(main, webView, "mailto:care@shop.example");
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        Intent sendTo = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, sendTo.getAction());
        assertEquals("mailto:care@shop.example", sendTo.getDataString());

        // A tel link starts ACTION_CALL directly, with the number as its data.
        Intent call = tap(main, webView, "tel:+85221234567");
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+85221234567", call.getDataString());

        // Account pages on both shop hosts switch to the account tab; the returned intent is
        // ignored because only the tab change is checked.
        tap(main, webView, "https://www.shop.example/account/accountDetails.jsp");
        assertEquals(MainTab.TAB_ACCOUNT, main.getCurrentTab());

        // Selects the wish list again, so the second account link's switch can be seen.
        WebPages.tab(main, MainTab.TAB_WISHLIST);
        tap(main, webView, "https://www.shop-hk.example/account/globalSignIn.jsp?from=wishlist");
        assertEquals(MainTab.TAB_ACCOUNT, main.getCurrentTab());
    }

    @Test
    public void linksPastTheMailTestEndThereAsMail() throws Exception {
        MainActivity main = WebPages.signedIn("HK");
        MainWebViewFragment page = WebPages.tab(main, MainTab.TAB_WISHLIST);
        MainWebView webView = (MainWebView) page.getActiveWebView();

        // A brand page link ends at the mail route: the chooser wraps ACTION_SENDTO with the page
        // URL as its data.
        Intent brand = tap(main, webView, "https://www.shop.example/brand/women/gucci/");
        Intent sendTo = brand.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, sendTo.getAction());
        assertEquals("https://www.shop.example/brand/women/gucci/", sendTo.getDataString());
        // The tap leaves the tab unchanged, and the same page fragment stays visible in the host
        // fragment.
        assertEquals(MainTab.TAB_WISHLIST, main.getCurrentTab());
        assertEquals(page, ((HostFragment) main.getCurrentTabFragment()).getVisibleChildFragment());
    }
}
