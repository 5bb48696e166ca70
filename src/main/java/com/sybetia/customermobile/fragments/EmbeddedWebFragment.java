/*
 * Loads a menu page into the web view from ProductListFragment's binding. Setup attaches a private
 * link handler to the web view's clients, restores saved state or loads the built URL, then
 * exposes a script interface when hosted by MainActivity. When a page finishes, the handler
 * injects a script that hides a decoration on the feature editorial element. Back navigation
 * follows web history, and the handler decides whether the host shows a back button.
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
 * Class for embedded web fragment. This fragment extends from ProductListFragment, but its function is simple,
 * what it does is to load web page in the menu, without tracking the page loads.
 * @see ProductListFragment
 */

public class EmbeddedWebFragment extends ProductListFragment implements BackNavigator {

    /**
     * The webView is used for showing the embedded page.
     */
    private MainWebView webView;
    /**
     * For handling links.
     */
    private EmbeddedWebFragment.EmbeddedLinkHandler linkHandler;

    /**
     * Create a new instance of this fragment
     * @param pageUrl url of the page
     * @return A new instance of fragment EmbeddedWebFragment.
     */
    public static EmbeddedWebFragment newInstance(String pageUrl) {
       EmbeddedWebFragment fragment = new EmbeddedWebFragment();
        // Kept in the arguments bundle so the path survives fragment recreation.
        Bundle args = new Bundle();
        args.putString("com.sybetia.customermobile.extra.PLP_PATH", pageUrl);
        fragment.setArguments(args);
        return fragment;
    }
    private void setupWebView(@Nullable Bundle savedInstanceState) {
        if (webView.getWebViewClient() != null) {
            webView.getWebViewClient().setCallback(linkHandler);
        }
        if (webView.getWebChromeClient() != null) {
            webView.getWebChromeClient().setListener(linkHandler);
        }
        // Saved state restores history; otherwise the URL is built from plpPath with the stored
        // country and locale code.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            String url = MainWebViewModel
                    .buildUrl(getContext(), plpPath, AppPrefs.getInstance().getCountry(),
                            AppPrefs.getInstance().getLocaleCode());
            webView.loadUrl(url);
        }
        // add javascript interface
        if (getActivity() != null
                && getActivity() instanceof MainActivity) {
            // Registered under the name Android after the load has started, and only for
            // MainActivity hosts.
            WebAppInterface appInterface = new WebAppInterface((MainActivity) getActivity(), webView);
            webView.addJavascriptInterface(appInterface, "Android");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // webView is read only after super.onCreateView creates binding, and linkHandler is built
        // before setupWebView registers it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        webView = binding.webView;
        linkHandler = new EmbeddedWebFragment.EmbeddedLinkHandler(this);
        setupWebView(savedInstanceState);

        return view;
    }

    @Override
    protected ProductListPresenter.PageSource getPlpType() {
        // Marks this page as EMBEDDED for the product-list base.
        return ProductListPresenter.PageSource.EMBEDDED;
    }

    public void onPageLoadCompleted(int endPosition, boolean hasNext, boolean isFavorite) {
        // do nothing here for tracking the page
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
    private class EmbeddedLinkHandler extends WebLinkHandler {
        EmbeddedLinkHandler(BaseFragment fragment){
            super(fragment);
        }

        @Override
        public void onStorePage(WebView view, String url) {
        }

        @Override
        public void onPageLoadFinished(WebView view, String url) {
            // Uses the page's $ to append a style rule hiding the :after content of
            // #FeatureEditorial once it has class onWebViewPageFinish, then adds that class; the
            // null callback discards the result.
            webView.evaluateJavascript("$('<style>#FeatureEditorial.onWebViewPageFinish:after{display:none}</style>').appendTo('head');\n" +
                    "$('#FeatureEditorial').addClass(\"onWebViewPageFinish\")", null);
        }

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
        public void openEmailOrPhoneCall(String uri){
            // Email and phone links are not opened here; the chrome client's callbacks are reset
            // instead.
            webView.getWebChromeClient().initCallbacks();
        }

        @Override
        public boolean openShoppingBag() {
            return false;
        }

        @Override
        public boolean placeOrder(String uri) { return false; }

        @Override
        public void openPrivilegeCard(){}

        @Override
        public void onClickHelpLink(String url) {}

        @Override
        public void onClickStoreLink(String url) {}

        @Override
        public void onHistoryCleared() {}

        @Override
        public void setBackEnabled(boolean enabled) {
            // Order matters: a pending history clear turns back off, but a HostFragment parent
            // then forces it on, so shouldClearHistory true under a HostFragment still yields
            // true.
            if (webView.getShouldClearHistory()) {
                enabled = false;
            }

            if(getParentFragment() instanceof HostFragment) {
                enabled = true;
            }
            // The result goes to MainActivity's back button for fragmentRef's fragment, or to the
            // home button on another BaseActivity host.
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setShowBackButton(fragmentRef.get(), enabled);
            } else if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).setHomeButtonEnabled(enabled);
            }
        }
    }

}
