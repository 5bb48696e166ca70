/*
 * Robolectric tests that call the WebAppInterface registered under the name "Android" on the
 * wish-list web tab, and then check the native side: the toolbar bag count and icons, dialogs, tab
 * switches, started intents and JavaScript evaluated back into the page. Each test first runs
 * openWishList, which builds a signed-in HK main screen and fills the main and webView fields that
 * later assertions read. fromPage runs a bridge call from a separate thread and then idles the
 * main looper, so UI work the call posts has run before the next assertion. pageAddsToBag changes
 * the server-side bag using the WebView's cookie, so updateCart has a count to show.
 */
package com.sybetia.customermobile.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;

import com.sybetia.customermobile.AppRun;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.adapters.MainPagerAdapter.MainTab;
import com.sybetia.customermobile.databinding.ActivityMainBinding;
import com.sybetia.customermobile.network.WebAppInterface;
import com.sybetia.customermobile.views.MainWebView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The page's scripts call the bridge the app registers as "Android" (on the page's own
 * thread).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class WebBridgeTest {

    /**
     * pageAddsToBag and the cookie wait read the backend address from the backend.url system
     * property, so the backend is started once before any test builds the screen.
     */
    @BeforeClass
    public static void backend() {
        AppRun.startBackend();
    }

    /**
     * Set by openWishList and null until it runs; assertions read the activity's shadow and the
     * page's shadow through these fields.
     */
    private MainActivity main;
    private MainWebView webView;

    /**
     * The cast relies on the wish-list tab's active web view being a MainWebView.
     */
    private WebAppInterface openWishList() {
        main = WebPages.signedIn("HK");
        MainWebViewFragment page = WebPages.tab(main, MainTab.TAB_WISHLIST);
        webView = (MainWebView) page.getActiveWebView();
        // Empties Robolectric's queue of started activities, so that getNextStartedActivity in the
        // tests returns only what a bridge call starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the start of the screen opened
        }
        return (WebAppInterface) shadowOf(webView).getJavascriptInterface("Android");
    }

    /** Runs a bridge call the way a page script does, off the main thread. */
    private static void fromPage(Runnable call) throws Exception {
        Thread script = new Thread(call);
        script.start();
        // join makes the bridge call itself finish before the looper is idled; without it, UI work
        // the call posts could arrive after the idle and the assertions would race it.
        script.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page puts a product in the bag within the session the app shares with it. */
    private static void pageAddsToBag(String productId, int quantity) throws Exception {
        // The path is appended with no separator, so backend.url must end in a slash for this to
        // form the rest/cart/add address.
        String backend = System.getProperty("backend.url");
        HttpURLConnection post = (HttpURLConnection) new URL(backend + "rest/cart/add").openConnection();
        post.setDoOutput(true);
        // Sends the WebView's cookie for the backend, so the add lands in the same session the
        // page uses; the test waits for this cookie to exist before calling here.
        post.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(backend));
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            out.write(("productId=" + productId + "&quantity=" + quantity).getBytes("UTF-8"));
        }
        // Any status other than 200 fails here, not later at the bag count.
        assertEquals(200, post.getResponseCode());
    }

    @Test
    public void bagCountAndAddPromptsFollowThePage() throws Exception {
        WebAppInterface bridge = openWishList();
        // The main screen's data binding comes from the first child of the content view, which
        // gives access to the toolbar and main image views.
        ActivityMainBinding binding = DataBindingUtil.getBinding(((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
        // Waits for the WebView to hold a session cookie for the backend, because pageAddsToBag
        // sends that cookie.
        AppRun.until(() -> CookieManager.getInstance().getCookie(System.getProperty("backend.url")) != null);
        pageAddsToBag("P1001", 2);

        // updateCart asks the app to refresh its count; the expected footer text "2" equals the
        // quantity of P1001 that was just added.
        fromPage(bridge::updateCart);
        AppRun.until(() -> "2".contentEquals(binding.toolbarLayout.footerText.getText()));

        // addToBag must make the shopping-bag icon visible and set a main image; addToWishList
        // must make the wishlist icon visible.
        fromPage(bridge::addToBag);
        assertEquals(View.VISIBLE, binding.toolbarLayout.shoppingBagIcon.getVisibility());
        assertNotNull(binding.mainImage.getDrawable());
        fromPage(bridge::addToWishList);
        assertEquals(View.VISIBLE, binding.toolbarLayout.wishlistIcon.getVisibility());
        AppRun.shot(main, "web-bridge-prompt");
    }

    @Test
    public void wishListPromptAndBagLinkOpenNativeScreens() throws Exception {
        WebAppInterface bridge = openWishList();

        // The product link is the prompt's argument; the dialog it shows is then read from
        // ShadowDialog as the most recent one.
        fromPage(() -> bridge.showWishListPrompt("https://www.storefront.hk.example/product/gucci/bag/P1001"));
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The positive button, followed by an idle of the looper, must leave the account tab
        // selected.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainTab.TAB_ACCOUNT, main.getCurrentTab());

        // Returns to the wish-list tab first, so that only openNativePrompt can cause the switch
        // to the shopping-bag tab.
        WebPages.tab(main, MainTab.TAB_WISHLIST);
        fromPage(() -> bridge.openNativePrompt("cartDestination"));
        assertEquals(MainTab.TAB_SHOPPING_BAG, main.getCurrentTab());
    }

    @Test
    public void shareMapsBrowserAndSocialLeaveThroughTheApp() throws Exception {
        WebAppInterface bridge = openWishList();

        // openShareIntent starts a chooser whose EXTRA_INTENT holds the ACTION_SEND intent; its
        // text is compared with webView.getUrl(), not with the link passed in.
        fromPage(() -> bridge.openShareIntent("email", "https://www.storefront.hk.example/product/gucci/bag/P1001"));
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // the visible page's address is what is shared
        assertEquals(webView.getUrl(), share.getStringExtra(Intent.EXTRA_TEXT));

        // The maps link must be started unchanged as the intent's data.
        fromPage(() -> bridge.openGoogleMapLink("https://maps.google.com/?q=22.285,114.158"));
        assertEquals("https://maps.google.com/?q=22.285,114.158", shadowOf(main).getNextStartedActivity().getDataString());
        fromPage(() -> bridge.navigateExternalBrowser("https://social.example/storefront"));
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://social.example/storefront", browser.getDataString());

        // connectSocial answers by evaluating a page script call that names the network it was
        // given.
        fromPage(() -> bridge.connectSocial("googleplus"));
        assertEquals("window.LC.account.SNS.connection._refAdd('googleplus');", shadowOf(webView).getLastEvaluatedJavascript());
        // initCallbacks is called on the WebChromeClient before ajaxComplete; after a 200 answer
        // for the wish-list URL, the evaluated script must contain the Android.shareWishlist call.
        webView.getWebChromeClient().initCallbacks();
        fromPage(() -> bridge.ajaxComplete("https://www.storefront.hk.example/wishlist/list", 200));
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("Android.shareWishlist(data.url)"));
    }
}
