/*
 * Shows the checkout web pages in a MainWebView and, when the page navigates to certain
 * destinations, closes itself and hands the caller a tab index. onCreate takes the page path from
 * the "passUrl" extra and prefixes the stored web base URL. If that changes the scheme or
 * authority, it falls back to the shipping page. It then attaches one CheckoutWebClient to both
 * the web and chrome clients. That listener flips the shared backEnabled flag and the view model's
 * submitting and confirmed states as pages load, and onBackPressed reads that flag. The rating
 * banner callbacks either finish with a tab or open the store.
 */
package com.sybetia.customermobile.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.databinding.ActivityCheckoutBinding;
import com.sybetia.customermobile.databinding.LayoutAppRatingBinding;
import com.sybetia.customermobile.network.WebAppInterface;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.AppUtils;
import com.sybetia.customermobile.utils.NoOpWebActionListener;
import com.sybetia.customermobile.utils.WebActionListener;
import com.sybetia.customermobile.viewmodel.AppRatingBanner;
import com.sybetia.customermobile.viewmodel.CheckoutViewModel;
import com.sybetia.customermobile.views.MainWebView;

public class CheckoutActivity extends LifecycleActivity implements AppRatingBanner.AppRatingDelegate {

    private ActivityCheckoutBinding binding;

    private MainWebView webView;

    private CheckoutViewModel loadingHelper;

    private AppRatingBanner checkoutPresenter;

    private TextView titleView;

    /**
     * Cleared only while the order confirmation page is showing; onBackPressed then ignores the
     * back key entirely.
     */
    private boolean backEnabled = true;
    /**
     * One listener instance serves both the web client and the chrome client, so both report into
     * the same state.
     */
    private WebActionListener webClientListener = new CheckoutWebClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_checkout);
        loadingHelper = new CheckoutViewModel(this);
        checkoutPresenter = new AppRatingBanner(this);
        binding.setCheckoutModel(loadingHelper);
        binding.setCustomerModel(getLifecycleHelper());
        binding.setViewModel(checkoutPresenter);

        toolbar = binding.toolbarMain.toolbar;
        titleView = binding.toolbarMain.titleText;
        binding.toolbarMain.menuButton.setVisibility(View.GONE);
        binding.toolbarMain.searchButton.setVisibility(View.GONE);
        binding.toolbarMain.shoppingBagFrame.setVisibility(View.GONE);

        configureActionBar(true);
        webView = binding.checkoutWebView;
        webView.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Without a "passUrl" extra this shipping page loads; an extras bundle holding one
        // replaces it with that value.
        String url = "checkout/shippingInfo.jsp";
        if (getIntent().getExtras() != null) {
            url = getIntent().getExtras().getString("passUrl", url);
        }
        String baseUrl = AppPrefs.getInstance().getWebUrl();
        String pageUrl = baseUrl + url;
        if (!isSameOrigin(baseUrl, pageUrl)) {
            pageUrl = baseUrl + "checkout/shippingInfo.jsp";
        }
        webView.loadUrl(pageUrl);

        // Either client getter may return null, and the listener is attached only to the clients
        // that exist.
        if (webView.getWebViewClient() != null) {
            webView.getWebViewClient().setCallback(webClientListener);
        }
        if (webView.getWebChromeClient() != null) {
            webView.getWebChromeClient().setListener(webClientListener);
        }
        WebAppInterface webAppInterface = new WebAppInterface(this, webView);
        // Page JavaScript reaches WebAppInterface through the global name "Android".
        webView.addJavascriptInterface(webAppInterface, "Android");

        initViews();
    }

    /**
     * Compares scheme and encoded authority, ignoring case; a port is part of the authority, so a
     * different port fails. If the base has no scheme or authority, the page matches only when it
     * has neither.
     */
    private static boolean isSameOrigin(String baseUrl, String pageUrl) {
        Uri base = Uri.parse(baseUrl);
        Uri page = Uri.parse(pageUrl);
        String baseScheme = base.getScheme();
        String baseAuthority = base.getEncodedAuthority();
        if (baseScheme == null || baseAuthority == null) {
            return page.getScheme() == null && page.getEncodedAuthority() == null;
        }
        return baseScheme.equalsIgnoreCase(page.getScheme())
                && baseAuthority.equalsIgnoreCase(page.getEncodedAuthority());
    }

    private void initViews() {
        binding.toolbarMain.backButton.setVisibility(View.VISIBLE);
        binding.toolbarMain.logoIcon.setVisibility(View.GONE);
        binding.toolbarMain.wishlistFrame.setVisibility(View.GONE);
        titleView.setText(R.string.title_checkout);
        binding.toolbarMain.accountButton.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // While backEnabled is false the key does nothing; otherwise WebView history is unwound
        // first and the activity closes only when history is empty.
        if (backEnabled) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    public void goToFirstTab() {
        finishWithTab(0);
    }

    public void goToSecondTab() {
        finishWithTab(1);
    }

    /**
     * Returns RESULT_OK with the index under "EXTRA_MAIN_VIEWPAGER_TAB" to the launching activity
     * and closes; this file uses indexes 0, 1, 5 and 6.
     */
    private void finishWithTab(int tabNumber) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_MAIN_VIEWPAGER_TAB", tabNumber);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void openFeedback() {
        finishWithTab(6);
    }

    @Override
    public void openAppStore() {
        AppUtils.openStore(this);
        // The banner is dismissed after the store has been opened.
        checkoutPresenter.dismiss();
    }

    @Override
    public LayoutAppRatingBinding getBinding() {
        return binding.layoutAppRating;
    }

    private class CheckoutWebClient extends NoOpWebActionListener {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.matches("^(http|https)://([\\w\\._\\+-]*)retailer.example(.*)/new?(/?)(.*)$")) {
                goToFirstTab();
                return true;
            } else if (url.matches("^(http|https)://([\\w\\._\\+-]*)retailer.example(.*)/landing/magazine.jsp\\?catId=latest&article=$")) {
                goToSecondTab();
                return true;
            }
            return false;
        }

        @Override
        public void openEmailOrPhoneCall(String url) {
            // Any scheme is handed to the system as a view intent; startActivity throws if no app
            // can handle it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }

        @Override
        public void onPageLoadFinished(WebView view, String url) {
            // Back navigation is disabled once the order confirmation page is shown
            boolean isSubmitting = url.matches("^(http|https)://([\\w\\._\\+-]+)/checkout/orderconf\\.jsp$");
            backEnabled = !isSubmitting;
            setHomeButtonEnabled(!isSubmitting);
            loadingHelper.setSubmitting(isSubmitting);
            if (isSubmitting) {
                // The banner appears only on the confirmation page, and only when AppUtils allows
                // it.
                if (AppUtils.shouldShowAppRating(true))
                    checkoutPresenter.showBanner(true);
            }
            // Paired with onPageLoadStarted, which sets confirmed to false, so confirmed is true
            // only between a finished load and the next start.
            loadingHelper.setConfirmed(true);
            webView.getWebChromeClient().initCallbacks();
        }

        @Override
        public void onPageLoadStarted(String url) {
            loadingHelper.setConfirmed(false);
        }

        @Override
        public boolean onClickShoppingBagLink() {
            // Returning true marks the link as handled after the activity finishes with tab 5.
            finishWithTab(5);
            return true;
        }
    }
}
