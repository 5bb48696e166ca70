/*
 * Tests the checkout screen's web view: reaching it from the shopping-bag tab after a sign-in
 * result, a link sent out of the app, the JavaScript bridge returning the user to the main
 * screen's bag tab, and the order-confirmation page blocking back until its print variant is
 * loaded. Robolectric's WebView loads nothing, so the tests check the last URL requested and call
 * the web view client and the bridge directly. Results between activities are handed over by hand
 * through the shadows, and the main looper is run after each step that posts work.
 */
package com.sybetia.customermobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sybetia.customermobile.AppRun;
import com.sybetia.customermobile.adapters.MainPagerAdapter.MainTab;
import com.sybetia.customermobile.databinding.ActivityCheckoutBinding;
import com.sybetia.customermobile.fragments.WebPages;
import com.sybetia.customermobile.network.WebAppInterface;
import com.sybetia.customermobile.views.MainWebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Checkout in its own screen: the checkout page, the bag link back to the main screen, and the
 * order confirmation with back disabled and the rating banner.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class CheckoutActivityTest {

    @BeforeClass
    public static void backend() {
        AppRun.startBackend();
    }

    /**
     * Runs the posted main-looper tasks, so that work posted by the bridge or the page callbacks
     * has run before the assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainWebView webView(Activity checkout) {
        ActivityCheckoutBinding binding = DataBindingUtil.getBinding(((ViewGroup) checkout.findViewById(android.R.id.content)).getChildAt(0));
        return binding.checkoutWebView;
    }

    @Test
    public void checkoutAfterSignInAndBagLinkBackToBagTab() throws Exception {
        MainActivity main = WebPages.signedIn("HK");
        WebPages.tab(main, MainTab.TAB_SHOPPING_BAG);
        // Drains the starts recorded so far, so that the start read next is the restart caused by
        // the result below.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the start of the screen opened
        }
        // the sign-in screen for checkout (request 124) comes back signed in
        main.onActivityResult(124, Activity.RESULT_OK, null);
        // A signed-in result makes the main screen finish itself; the fresh MainActivity it starts
        // is picked up next.
        assertTrue(main.isFinishing());
        MainActivity restarted = (MainActivity) AppRun.next();
        // Peeked, not taken, because the same request intent is needed later to deliver the
        // checkout result back to the restarted screen.
        Intent checkoutIntent = shadowOf(restarted).peekNextStartedActivityForResult().intent;
        CheckoutActivity checkout = (CheckoutActivity) AppRun.next();
        MainWebView webView = webView(checkout);
        // The check is on the last URL asked for, because Robolectric's WebView loads no page.
        assertEquals("https://www.storefront.hk.example/checkout/shippingInfo.jsp", WebPages.lastUrl(webView));
        AppRun.shot(checkout, "checkout");

        // the retailer's "new" link reaches the blanked mail/phone test first, which views it outside
        assertTrue(webView.getWebViewClient().shouldOverrideUrlLoading(webView, "https://www.retailer.example/new/"));
        // The override returned true and the link went out as a view intent carrying that URL,
        // while the checkout screen stays open.
        assertEquals("https://www.retailer.example/new/", shadowOf(checkout).getNextStartedActivity().getDataString());
        assertFalse(checkout.isFinishing());

        // Calls the object registered under the name Android directly, as script on the page
        // would.
        WebAppInterface bridge = (WebAppInterface) shadowOf(webView).getJavascriptInterface("Android");
        bridge.openNativePrompt("cartDestination");
        idle();
        assertTrue(checkout.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(checkout).getResultCode());
        // Delivers the checkout result to the restarted main screen as Android would, matched to
        // the intent peeked earlier; the screen then shows the bag tab.
        shadowOf(restarted).receiveResult(checkoutIntent, Activity.RESULT_OK, shadowOf(checkout).getResultIntent());
        idle();
        assertEquals(MainTab.TAB_SHOPPING_BAG, restarted.getCurrentTab());
    }

    @Test
    public void orderConfirmationDisablesBackAndShowsRatingBanner() throws Exception {
        // Signs in and then closes the main screen, which this test does not use, keeping the
        // signed-in state for checkout.
        WebPages.signedIn("HK").finish();
        CheckoutActivity checkout = AppRun.launch(CheckoutActivity.class);
        MainWebView webView = webView(checkout);
        ActivityCheckoutBinding binding = DataBindingUtil.getBinding(((ViewGroup) checkout.findViewById(android.R.id.content)).getChildAt(0));
        // Fires the client's successful page-load callbacks once before the URLs below are loaded.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();

        webView.loadUrl("https://www.storefront.hk.example/checkout/orderconf.jsp");
        idle();
        // On the confirmation page back is swallowed: the activity stays open and the rating panel
        // is visible.
        checkout.onBackPressed();
        assertFalse(checkout.isFinishing());
        assertEquals(View.VISIBLE, binding.layoutAppRating.ratingPanel.getVisibility());
        AppRun.shot(checkout, "checkout-confirmation");

        // The same page with print=true no longer holds back, so the second press finishes the
        // screen.
        webView.loadUrl("https://www.storefront.hk.example/checkout/orderconf.jsp?print=true");
        idle();
        checkout.onBackPressed();
        assertTrue(checkout.isFinishing());
    }
}
