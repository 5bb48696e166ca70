/*
 * Shows a brand page in the web view supplied by ProductListFragment's binding, either restoring
 * saved state or loading a URL built from the page path argument, country and locale. A private
 * link handler is registered on the web view's client and chrome client, and most of its hooks do
 * nothing, log, or return false. Back navigation walks the web view's history, and a login success
 * reloads the page or opens the given URL.
 */
package com.sybetia.customermobile.fragments;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sybetia.customermobile.activities.BaseActivity;
import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.network.WebAppInterface;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.BackNavigator;
import com.sybetia.customermobile.utils.WebLinkHandler;
import com.sybetia.customermobile.utils.logging.Logger;
import com.sybetia.customermobile.viewmodel.MainWebViewModel;
import com.sybetia.customermobile.viewmodel.ProductListPresenter;
import com.sybetia.customermobile.views.MainWebView;

/**
 * Reports PageSource.BRAND to the product-list base and lets a host step back through web history
 * via BackNavigator.
 */
public class BrandWebFragment extends ProductListFragment implements BackNavigator {

    /**
     * The webView is used for showing the brands page.
     */
    private MainWebView webView;
    /**
     * For handling links.
     */
    private BrandWebFragment.BrandLinkHandler linkHandler;

    /**
     * Create a new instance of this fragment
     *
     * @param pageUrl url of the brands page
     * @return A new instance of fragment BrandWebFragment.
     */
    public static BrandWebFragment newInstance(String pageUrl) {
        BrandWebFragment fragment = new BrandWebFragment();
        // Kept in the arguments bundle so Android restores the path when it recreates the
        // fragment.
        Bundle args = new Bundle();
        args.putString("com.sybetia.customermobile.extra.PLP_PATH", pageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupWebView(@Nullable Bundle savedInstanceState) {
        // Each client is null-checked before the handler is attached, so a web view lacking one
        // still loads, just without those callbacks.
        if (webView.getWebViewClient() != null) {
            webView.getWebViewClient().setCallback(linkHandler);
        }
        if (webView.getWebChromeClient() != null) {
            webView.getWebChromeClient().setListener(linkHandler);
        }
        // add javascript interface
        if (getActivity() != null
                && getActivity() instanceof MainActivity) {
            // Exposed to page scripts under the name Android, only for MainActivity hosts, and
            // added before the first loadUrl below.
            WebAppInterface appInterface = new WebAppInterface((MainActivity) getActivity(), webView);
            webView.addJavascriptInterface(appInterface, "Android");
        }
        // Saved state brings back the previous history and page instead of requesting the URL
        // again.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            String url = MainWebViewModel
                    .buildUrl(getContext(), plpPath, AppPrefs.getInstance().getCountry(),
                            AppPrefs.getInstance().getLocaleCode());
            webView.loadUrl(url);
        }
    }

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // binding exists only after super.onCreateView, and linkHandler must exist before
        // setupWebView registers it.
        webView = binding.webView;
        linkHandler = new BrandWebFragment.BrandLinkHandler(this);
        setupWebView(savedInstanceState);
        return view;
    }

    @Override
    protected ProductListPresenter.PageSource getPlpType() {
        return ProductListPresenter.PageSource.BRAND;
    }

    @Override
    public boolean canGoBack() {
        // The null check covers calls made before onCreateView; goBack relies on it.
        return webView != null && webView.canGoBack();
    }

    @Override
    public void goBack() {
        if (canGoBack()) {
            webView.goBack();
        }
    }

    @Override
    public void onLoginSuccess(String url) {
        // An empty or null URL reloads the current page; otherwise the given URL is loaded.
        if (TextUtils.isEmpty(url)) {
            webView.reload();
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * This is to implement the absOpenRefreshLayout
     */
    private class BrandLinkHandler extends WebLinkHandler {

        BrandLinkHandler(BaseFragment fragment) {
            super(fragment);
        }

        @Override
        public void onStorePage(WebView view, String url) {
        }

        @Override
        public void onPageLoadFinished(WebView view, String url) {
        }

        /**
         * These two hooks only log an error rather than opening a refresh layout or a new window.
         */
        @Override
        public void openRefreshLayoutInternal(WebView urlPage) {
            Logger.getInstance().error("absOpenRefreshLayout");
        }

        @Override
        public void openNewWindowInternal(Message resultMsg, String frameUrl) {
            Logger.getInstance().error("absOpenNewWindow");
        }

        @Override
        public void onContentInvalidated() {}

        @Override
        public void openEmailOrPhoneCall(String uri) {
            // Email and phone links are not opened from this page; the script hooks are reset
            // instead.
            webView.getWebChromeClient().initCallbacks();
        }

        @Override
        public boolean openShoppingBag() {
            return false;
        }

        @Override
        public boolean placeOrder(String uri) {
            return false;
        }

        @Override
        public void openPrivilegeCard() {
        }

        /**
         * MainActivity receives fragmentRef's fragment with the back button shown, and any other
         * BaseActivity host gets its home button enabled.
         */
        @Override
        public void setBackEnabled(boolean enabled) {
            if (webView.getShouldClearHistory()) {
                enabled = false;
            }
            if (getParentFragment() instanceof HostFragment) {
                enabled = false;
            }

            // back is always enabled for the brands page
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setShowBackButton(fragmentRef.get(), true);
            } else if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).setHomeButtonEnabled(true);
            }
        }

        @Override
        public void onClickHelpLink(String url) {
        }

        @Override
        public void onClickStoreLink(String url) {
        }

        @Override
        public void onHistoryCleared() {
        }
    }
}
