/*
 * Drives the web page fragment behind the wish list and bag tabs through Robolectric's WebView
 * shadow, feeding it the client callbacks a real page would raise. WebPages sets up a signed-in HK
 * session and returns the tab's fragment. The tests then read the loaded URL, history and reload
 * count from the shadow. idle() runs the main looper's queued work after each action, so posted
 * dialogs, popups and visibility changes have happened before the assertions.
 */
package com.sybetia.customermobile.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sybetia.customermobile.AppRun;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.adapters.MainPagerAdapter.MainTab;
import com.sybetia.customermobile.databinding.MainWebViewBinding;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.views.MainWebView;

import android.databinding.DataBindingUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSslErrorHandler;
import org.robolectric.shadows.ShadowWebView;

/**
 * The web page fragment of the wish list and bag tabs: its URL, Back, the error layout with
 * Refresh, popups, the SSL prompt, and the reload each time the tab is shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class MainWebViewFragmentTest {

    @BeforeClass
    public static void backend() {
        AppRun.startBackend();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wishListAndBagTabsLoadTheirPagesAndReloadWhenShown() throws Exception {
        // The stored UTM parameters are appended to each page URL after country and locale, as
        // both asserted URLs show.
        AppPrefs.getInstance().storeUtmParams("https://www.storefront.hk.example/?utm_source=qr&utm_campaign=spring");
        MainActivity main = WebPages.signedIn("HK");
        MainWebViewFragment wishlistPage = WebPages.page(main, MainTab.TAB_WISHLIST);
        MainWebView wishlist = (MainWebView) wishlistPage.getActiveWebView();
        // Taken before the tap, so that only the reload caused by showing the tab is measured.
        int reloads = shadowOf(wishlist).getReloadInvocations();

        main.findViewById(R.id.ib_wishlist).performClick();
        idle();

        assertEquals(MainTab.TAB_WISHLIST, main.getCurrentTab());
        assertEquals("https://www.storefront.hk.example/wishlist/?_country=HK&_locale=en&utm_source=qr&utm_campaign=spring",
                WebPages.lastUrl(wishlist));
        // Showing the wish list tab again counts exactly one more reload on the same WebView.
        assertEquals(reloads + 1, shadowOf(wishlist).getReloadInvocations());
        MainWebViewFragment bagPage = WebPages.tab(main, MainTab.TAB_SHOPPING_BAG);
        String bag = WebPages.lastUrl(bagPage.getActiveWebView());
        // The bag URL carries a clientId of hex digits and dashes, so it is matched by pattern;
        // passing bag as the message prints the real URL if the match fails.
        assertTrue(bag, bag.matches("https://www\\.storefront\\.hk\\.example/cart/summary\\.jsp\\?clientId=[-0-9a-f]+&_country=HK&_locale=en&utm_source=qr&utm_campaign=spring"));
        AppRun.shot(main, "web-bag");
    }

    @Test
    public void backClosesPopupThenStepsThroughHistory() throws Exception {
        MainActivity main = WebPages.signedIn("HK");
        MainWebViewFragment page = WebPages.tab(main, MainTab.TAB_WISHLIST);
        MainWebView webView = (MainWebView) page.getActiveWebView();
        // Two history entries give the second Back press an earlier page to return to.
        shadowOf(webView).pushEntryToHistory("https://www.storefront.hk.example/wishlist/");
        shadowOf(webView).pushEntryToHistory("https://www.storefront.hk.example/product/gucci/bag/P1001");

        // the page opens a window (window.open)
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE,
                "https://www.storefront.hk.example/info/size-guide/"));
        // onCreateWindow takes its target from the hit test result set above; the popup WebView is
        // placed in contentContainer and becomes the active view.
        webView.getWebChromeClient().onCreateWindow(webView, false, true, Message.obtain());
        idle();
        MainWebViewBinding binding = DataBindingUtil.getBinding(page.getView());
        WebView popup = page.getActiveWebView();
        assertSame(binding.contentContainer, popup.getParent());
        assertEquals(View.VISIBLE, binding.contentContainer.getVisibility());
        assertEquals("https://www.storefront.hk.example/info/size-guide/", WebPages.lastUrl(popup));
        AppRun.shot(main, "web-popup");

        // The first Back closes the popup: the original WebView is active again and the container
        // is empty.
        main.onBackPressed();
        idle();
        assertSame(webView, page.getActiveWebView());
        assertEquals(0, binding.contentContainer.getChildCount());

        // The second Back goes one history entry back instead of finishing the activity.
        main.onBackPressed();
        assertEquals("https://www.storefront.hk.example/wishlist/", webView.getUrl());
        assertFalse(main.isFinishing());
    }

    @Test
    public void pageErrorShowsRefreshLayoutAndRefreshReloadsThePage() throws Exception {
        MainActivity main = WebPages.signedIn("HK");
        MainWebViewFragment page = WebPages.tab(main, MainTab.TAB_WISHLIST);
        MainWebView webView = (MainWebView) page.getActiveWebView();
        MainWebViewBinding binding = DataBindingUtil.getBinding(page.getView());
        // the error handling names the site's hosts as shop.example
        String failing = "https://www.shop.example/wishlist/";
        shadowOf(webView).pushEntryToHistory(failing);

        // A host lookup error followed by onPageFinished for the same URL hides the WebView and
        // shows the loading layout, which holds Retry.
        webView.getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", failing);
        webView.getWebViewClient().onPageFinished(webView, failing);
        idle();
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(View.VISIBLE, binding.loadingLayout.getRoot().getVisibility());
        AppRun.shot(main, "web-error");

        // This makes the next load succeed, so Retry reloads the failing URL and the WebView and
        // error layout swap back.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
        binding.loadingLayout.retryButton.performClick();
        idle();
        assertEquals(failing, WebPages.lastUrl(webView));
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, binding.loadingLayout.getRoot().getVisibility());
    }

    @Test
    public void sslErrorAfterThePromptWasAcceptedEndsTheRequest() throws Exception {
        MainWebViewFragment page = WebPages.tab(WebPages.signedIn("HK"), MainTab.TAB_WISHLIST);
        MainWebView webView = (MainWebView) page.getActiveWebView();
        String url = "https://www.shop.example/wishlist/";
        SslError error = new SslError(SslError.SSL_UNTRUSTED, new SslCertificate("www.shop.example", "Test CA", "", ""), url);
        SslErrorHandler first = Shadow.newInstanceOf(SslErrorHandler.class);
        // The first SSL error raises a prompt; its positive button lets that request proceed.
        webView.getWebViewClient().onReceivedSslError(webView, first, error);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(((ShadowSslErrorHandler) Shadow.extract(first)).wasProceedCalled());

        SslErrorHandler second = Shadow.newInstanceOf(SslErrorHandler.class);
        // Once the prompt was accepted, a new handler for the same error is cancelled inside the
        // callback itself, with no idle and no second dialog.
        webView.getWebViewClient().onReceivedSslError(webView, second, error);
        assertTrue(((ShadowSslErrorHandler) Shadow.extract(second)).wasCancelCalled());
    }
}
