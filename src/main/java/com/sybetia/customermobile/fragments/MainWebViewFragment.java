/*
 * Shows one page of the storefront web content in a MainWebView, and uses the fragment arguments
 * to classify it as wishlist, shopping bag, sales events or product page, which sets the cache
 * mode and screen name. Creating the view builds the bound view model and the callbacks.
 * restoreState then either rebuilds the saved WebView history or loads the initial page from
 * fullPath and path. Windows the page opens are added to popupContainer as extra WebViews and
 * become activeWebView, the view that back handling, reloads and JS hooks act on until it is
 * removed and mainWebView takes over again. The inner WebViewCallbacks receives page events, sends
 * link clicks to other tabs, updates the back button and requests location fixes for store pages,
 * sharing the urlLoader flags (maintenance, pageLoaded, loading, errorShown) with the fragment.
 */
package com.sybetia.customermobile.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import android.support.v4.app.FragmentActivity;
import android.databinding.DataBindingUtil;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.activities.BaseActivity;
import com.sybetia.customermobile.activities.CheckoutActivity;
import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.adapters.MainPagerAdapter;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.databinding.MainWebViewBinding;
import com.sybetia.customermobile.models.pojo.account.AccountProfile;
import com.sybetia.customermobile.network.WebAppInterface;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.BackNavigator;
import com.sybetia.customermobile.utils.BannerQueue;
import com.sybetia.customermobile.utils.CommonUtils;
import com.sybetia.customermobile.utils.GeoLocationListener;
import com.sybetia.customermobile.utils.WebLinkHandler;
import com.sybetia.customermobile.utils.logging.Logger;
import com.sybetia.customermobile.viewmodel.MainWebViewModel;
import com.sybetia.customermobile.views.MainWebView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Fragment with a full-sized WebView.
 */

public class MainWebViewFragment extends BaseFragment implements BackNavigator {
    /**
     * The permanent view from the binding. activeWebView below is either this view or the newest
     * popup added to popupContainer.
     */
    private MainWebView mainWebView;
    private WebViewCallbacks webCallbacks;
    private WebView activeWebView;
    private FrameLayout popupContainer;

    /**
     * loadInitialPage appends path to fullPath when fullPath is set, and otherwise passes path
     * alone to MainWebViewModel.buildUrl.
     */
    private String path, fullPath;

    private WebAppInterface jsBridge;
    private GeoLocationListener locationListener;
    /**
     * When true and the parent is a HostFragment, goBack first reloads the last non-blank URL and
     * then runs its usual back handling.
     */
    private boolean navigateBackOnExit;
    /**
     * Set by openRefreshLayoutInternal so the next onPageLoadFinished leaves maintenance on. That
     * call also clears it, so the skip happens only once.
     */
    private boolean newWindowOpened;
    private MainWebViewBinding binding;
    /**
     * View model bound to the layout. Its maintenance, pageLoaded, loading and errorShown flags
     * are read and written by both the fragment and WebViewCallbacks.
     */
    private MainWebViewModel urlLoader;

    /**
     * These section flags are computed once in onCreate from the arguments and never change
     * afterwards. The isProductPage field is separate from the isProductPage() method, which
     * checks the URL currently shown.
     */
    private boolean isWishlist;
    private boolean isShoppingBag;
    private boolean isSalesEvents;
    private boolean isDiscover;
    private boolean isProductPage;

    /**
     * Delegates with isDiscover false, so links on this page load inside it instead of opening new
     * fragments.
     */
    public static MainWebViewFragment newInstance(String path) {
        return newInstanceDiscover(path, false);
    }

    public static MainWebViewFragment newInstanceDiscover(String path, boolean isDiscover) {
        MainWebViewFragment fragment = new MainWebViewFragment();

        Bundle extras = new Bundle();
        extras.putString("com.sybetia.customermobile.extra.PATH", path);
        extras.putBoolean("com.sybetia.customermobile.extra.IS_DISCOVER", isDiscover);
        fragment.setArguments(extras);
        // The path becomes the pending title, which onResume compares with the contact-us path for
        // analytics.
        fragment.setPendingTitle(path);

        return fragment;
    }

    /**
     * Stores no IS_DISCOVER value, so onCreate reads false. shouldOverrideUrlLoading passes the
     * tapped URL here as fullPath with an empty path.
     */
    public static MainWebViewFragment newInstanceWithFullPath(String fullPath, String path) {
        MainWebViewFragment fragment = new MainWebViewFragment();

        Bundle extras = new Bundle();
        extras.putString("com.sybetia.customermobile.full.PATH", fullPath);
        extras.putString("com.sybetia.customermobile.extra.PATH", path);
        fragment.setArguments(extras);
        fragment.setPendingTitle(fullPath);

        return fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The empty-string defaults are returned when a key is missing, so the string checks below
        // never see null from an absent key.
        if (getArguments() != null) {
            fullPath = getArguments().getString("com.sybetia.customermobile.full.PATH", "");
            path = getArguments().getString("com.sybetia.customermobile.extra.PATH", "");
            isDiscover = getArguments().getBoolean("com.sybetia.customermobile.extra.IS_DISCOVER", false);

            isWishlist = path.equalsIgnoreCase("wishlist/");

            // Any of three tests marks the page as a shopping bag: path equals cart/summary.jsp,
            // fullPath is an absolute URL containing /myps/checkout/, or path starts with
            // /myps/checkout/. String.matches must cover the whole string, so "myps/checkout/x"
            // without the leading slash fails.
            Boolean shoppingBagUrlFullCheck = fullPath.matches("^(http|https)://(.*?)/myps/checkout/(.*?)");
            Boolean shoppingBagUrlRelativeCheck = path.matches("/myps/checkout/(.*?)");
            isShoppingBag = path.equalsIgnoreCase("cart/summary.jsp") || shoppingBagUrlFullCheck || shoppingBagUrlRelativeCheck;

            isSalesEvents = path.contains("events/sales");
            // The path is tested as a full URL built on the configured web URL. Because of '/+', a
            // base ending in a slash followed by "product/a/b/c" still matches even though it
            // produces doubled slashes.
            isProductPage = (AppPrefs.getInstance().getWebUrl() + path).matches("^(http|https)://([\\w\\._\\+-]+)/+product/([\\w-]*)/([\\w\\._\\+%-]*)/(.*)$");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_web_view, container, false);
        View root = binding.getRoot();

        // init viewModel
        urlLoader = new MainWebViewModel(this);
        // The view model takes this fragment, so it must be created before restoreState, which may
        // start a load.
        binding.setViewModel(urlLoader);


        mainWebView = binding.webView;
        popupContainer = binding.contentContainer;

        activeWebView = mainWebView;
        webCallbacks = new WebViewCallbacks(this);

        // Must come after webCallbacks is created, because it attaches them to the view's clients
        // before loading the first page.
        restoreState(savedInstanceState);

        // The listener starts with no URL. onStorePage fills in the view and URL just before each
        // location request.
        locationListener = new GeoLocationListener(mainWebView, null);

        mainWebView.getSettings().setJavaScriptEnabled(true);
        FragmentActivity activity = getActivity();
        // The JS bridge is attached only under MainActivity. The instanceof test already rules out
        // null.
        if (activity != null && activity instanceof MainActivity) {
            // JS bridge exposed to page scripts as 'Android'
            jsBridge = new WebAppInterface((MainActivity) activity, mainWebView);
            mainWebView.addJavascriptInterface(jsBridge, "Android");
            // Pages on the account tab use LOAD_DEFAULT, the same cache mode as the sections
            // checked below.
            if (((MainActivity) activity).getCurrentTab() == MainPagerAdapter.MainTab.TAB_ACCOUNT) {
                mainWebView.setCacheMode(WebSettings.LOAD_DEFAULT);
            }
        }

        // screenName is set only for wishlist and shopping bag. Sales events and product pages
        // change only the cache mode.
        if(isWishlist) {
            mainWebView.setCacheMode(WebSettings.LOAD_DEFAULT);
            screenName = "Wishlist";
        } else if(isShoppingBag) {
            mainWebView.setCacheMode(WebSettings.LOAD_DEFAULT);
            screenName = "ShoppingBag";
        } else if(isSalesEvents || isProductPage) {
            mainWebView.setCacheMode(WebSettings.LOAD_DEFAULT);
        }



        return root;
    }

    @Override
    public void onResume() {
        // These screen-tracking calls run before super.onResume, whether or not the fragment is
        // visible.
        if(urlLoader.getMaintenance()) {
            AnalyticsTracker.getInstance().trackScreen("ErrorHandling");
        }
        if(!TextUtils.isEmpty(getPendingTitle()) && getPendingTitle().equalsIgnoreCase("info/contact-us/")) {
            AnalyticsTracker.getInstance().trackScreen("Help&Info");
        }

        super.onResume();

        // A resumed fragment that the user cannot see keeps its saved arguments, so a later
        // visible resume still consumes them.
        if (!getUserVisibleHint()) {
            Logger.getInstance().verbose("ignore onResume since getUserVisibleHint() is false");
            return;
        } else {
            Logger.getInstance().info("onResume for true getUserVisibleHint()");
        }

        if (getSavedArgs() != null) {
            Logger.getInstance().info("getResumeArgument() not null");

            String pendingPath = getSavedArgs().getString("com.sybetia.customermobile.extra.PATH");
            boolean shouldRefresh = getSavedArgs().getBoolean("com.sybetia.customermobile.extra.SHOULD_REFRESH");

            // A pending path takes priority over the refresh flag. Any popups are discarded first
            // so the new URL loads into mainWebView.
            if (!TextUtils.isEmpty(pendingPath)) {
                // reset popupContainer to mainWebView
                resetToMainWebView();

                String country = AppPrefs.getInstance().getCountry();
                String language = AppPrefs.getInstance().getLanguage();
                String addURL = MainWebViewModel.buildUrl(getContext(), pendingPath, country, language);
                mainWebView.loadPage(addURL);

            } else if (shouldRefresh) {
                Logger.getInstance().warn("force reload");
                mainWebView.reload();
            }

            // Clearing the saved arguments makes each pending load or refresh run only once.
            setSavedArgs(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // clear callback since Fragment already destroyed and no longer needed
        if (locationListener != null) {
            Context context = getContext();
            // Updates are removed only when location is enabled, matching the condition under
            // which onStorePage requests them.
            if (context != null && CommonUtils.isLocationEnabled(context)) {
                Logger.getInstance().info("remove mStoreLocationListener updates");
                getLocationManager().removeUpdates(locationListener);
            }

            // clear webView and url to remove reference
            locationListener.setWebView(null);
            locationListener.setUrl(null);
        }

        // Removes the bridge that onCreateView attached under MainActivity.
        mainWebView.removeJavascriptInterface("Android");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Hiding the fragment runs page jQuery that clicks the close buttons of the product and
        // add-to-bag dialogs. Showing it again reloads the wishlist or bag so they reflect changes
        // made elsewhere.
        if (hidden) {
            if (getActiveWebView() != null) {
                getActiveWebView().evaluateJavascript("$('.pdp_modal .ui-dialog-titlebar-close').click()", null);
                getActiveWebView().evaluateJavascript("$('.ui-dialog--add-to-bag .ui-icon-closethick').click()", null);
            }
        } else {
            if (getActiveWebView() != null && (isWishlist || isShoppingBag)) {
                getActiveWebView().reload();

            }
        }
    }

    /**
     * Attaches the callbacks to whichever clients the view has. With saved state it restores
     * history and reloads the current URL, or the last non-blank URL when the current one is
     * about:blank, or the initial page when there is no URL. Without saved state it loads the
     * initial page, which popToRoot relies on by passing null.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (mainWebView.getWebViewClient() != null) {
            mainWebView.getWebViewClient().setCallback(webCallbacks);
        }
        if (mainWebView.getWebChromeClient() != null) {
            mainWebView.getWebChromeClient().setListener(webCallbacks);
        }

        if (savedInstanceState != null) {
            // The returned list is only logged. The decision below depends on the view's URL after
            // the restore.
            WebBackForwardList webBackForwardList = mainWebView.restoreState(savedInstanceState);
            if (webBackForwardList != null) {
                Logger.getInstance().debug(webBackForwardList.toString());
                if (webBackForwardList.getCurrentItem() != null) {
                    Logger.getInstance().warn("webBackForwardList: " + webBackForwardList.getCurrentItem().getUrl());
                }
            }

            Logger.getInstance().warn("getUrl(): " + getCurrentUrl());
            if (TextUtils.isEmpty(getCurrentUrl())) {
                loadInitialPage();
            } else if (getCurrentUrl().equalsIgnoreCase("about:blank")) {
                // Reload the last non-blank page in place of the blank page
                String previousUrl = lastNonBlankUrl(mainWebView);
                Logger.getInstance().info("reload previous non-blank url: " + previousUrl);
                mainWebView.loadUrl(previousUrl);
            } else {
                mainWebView.loadUrl(getCurrentUrl());
            }
        } else {
            loadInitialPage();
        }
    }

    /**
     * Acts on activeWebView, so when a popup is open the popup is reloaded.
     */
    public void reloadPreviousUrl() {
        if(activeWebView != null) {
            // Reload the last non-blank page in place of the blank page
            String previousUrl = lastNonBlankUrl(activeWebView);
            Logger.getInstance().info("reload previous non-blank url: " + previousUrl);
            activeWebView.loadUrl(previousUrl);
        }
    }

    /**
     * Walks backward from the current index to 0 and ignores forward entries. For the history [A,
     * B, about:blank] at index 2 it returns B. If every entry is empty or blank, it returns
     * "about:blank".
     */
    private String lastNonBlankUrl(WebView webView) {
        WebBackForwardList backForwardList = webView.copyBackForwardList();
        for (int i=backForwardList.getCurrentIndex(); i>=0; i--) {
            String lastUrl = backForwardList.getItemAtIndex(i).getUrl();
            if (!TextUtils.isEmpty(lastUrl) && !lastUrl.equalsIgnoreCase("about:blank")) return lastUrl;
        }
        return "about:blank";
    }

    /**
     * Builds the URL from the stored country and language, then clears history so the loaded page
     * becomes the new root.
     */
    public void loadPath(String path) {
        String country = AppPrefs.getInstance().getCountry();
        String language = AppPrefs.getInstance().getLanguage();
        String addURL = MainWebViewModel.buildUrl(getContext(), path, country, language);
        clearAndLoad(addURL);
    }

    /**
     * Clears cache, history and form data on mainWebView but loads the URL into activeWebView,
     * which is a popup while one is shown.
     */
    public void clearAndLoad(String url) {
        mainWebView.clearCache(true);
        mainWebView.clearHistory();
        mainWebView.clearFormData();

        activeWebView.loadUrl(url);
    }

    public void loadInitialPage() {
        if(TextUtils.isEmpty(fullPath)) {
            loadPath(path);
        } else {
            // The two parts are joined directly with no separator. With an empty path, fullPath
            // loads unchanged.
            clearAndLoad(String.format("%s%s", fullPath, path));
        }
    }

    /**
     * Reads the main view's current URL instead of the arguments, so the result follows
     * navigation. onPageLoadStarted uses it.
     */
    public boolean isProductPage(){
        String url = getCurrentUrl();
        if(TextUtils.isEmpty(url)){
            return false;
        } else {
            return (url.matches("^(http|https)://([\\w\\._\\+-]+)/+product/([\\w-]*)/([\\w\\._\\+%-]*)/(.*)$"));
        }
    }

    public boolean isReturnsConfirmUrl(String url) {
        if(TextUtils.isEmpty(url)){
            return false;
        } else {
            return (url.matches("^(http|https)://(.*?)/account/returnsConfirm.jsp(.*?)"));
        }
    }

    /**
     * Unwinds the active view's history completely, then lets the activity handle back, then
     * switches to the shop tab with refresh set to true.
     */
    public void exitToShop() {
        while (activeWebView.canGoBack()) {
            activeWebView.goBack();
        }
        getActivity().onBackPressed();
        tabNavigator.switchTabAndRefresh(MainPagerAdapter.MainTab.TAB_SHOP, null, true);
    }

    @Override
    public boolean canGoBack() {
        // True while maintenance is on or a popup is shown, even without history, so a back press
        // reaches goBack to clear them. Because && binds tighter than ||, the null check guards
        // only the last term.
        return urlLoader.getMaintenance() || urlLoader.isPageLoaded() ||  mainWebView != null && mainWebView.canGoBack();
    }

    @Override
    public void goBack() {
        if(urlLoader.getMaintenance()) {
            urlLoader.setMaintenance(false);
        }

        // The reload runs in addition to, not instead of, the normal back handling below.
        if (navigateBackOnExit && getParentFragment() instanceof HostFragment) {
            reloadPreviousUrl();
        }

        // Removes only the active popup, returns focus to mainWebView and reports the main URL to
        // the client's visited-history handler.
        if (popupContainer.getVisibility() == View.VISIBLE) {

            popupContainer.removeView(activeWebView);
            activeWebView = mainWebView;
            urlLoader.setPageLoaded(false);
            mainWebView.getWebViewClient().doUpdateVisitedHistory(mainWebView, getCurrentUrl(), false);
            Logger.getInstance().info("destroy pop up");

        } else if (mainWebView != null && mainWebView.canGoBack()) {
            WebBackForwardList backForwardList = mainWebView.copyBackForwardList();
            // canGoBack is true, so index current-1 exists. The destination URL is reported before
            // goBack, which lets history handling see the target first.
            String lastUrl = backForwardList.getItemAtIndex(backForwardList.getCurrentIndex() - 1).getUrl();
            mainWebView.getWebViewClient().doUpdateVisitedHistory(mainWebView, lastUrl, false);
            mainWebView.goBack();
            Logger.getInstance().info("previous page");
        } else if (getParentFragment() instanceof HostFragment) {
            reloadPreviousUrl();
        }

    }

    public WebView getActiveWebView() {
        return activeWebView;
    }

    public String getCurrentUrl() {
        // Always reads mainWebView, even while a popup is active.
        return mainWebView.getUrl();
    }

    public void clearWebViewCache() {
        mainWebView.clearCache(true);
        mainWebView.clearHistory();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.getInstance().info("onSaveInstanceState: " + this + ", mPath: " + path);
        // Only the main view's history is saved. Popups are not saved.
        if (mainWebView != null) {
            mainWebView.saveState(outState);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void popToRoot() {
        super.popToRoot();
        resetToMainWebView();
        restoreState(null);
    }

    @Override
    public boolean isBackInterceptEnabled() {
        // Checks activeWebView, while canGoBack checks the view-model flags and mainWebView.
        return activeWebView.canGoBack();
    }

    public void resetToMainWebView() {
        if (popupContainer.getVisibility() == View.VISIBLE) {
            // use mainWebView if popupContainer not visible since current WebView already mainWebView
            popupContainer.removeView(activeWebView);
        }
        activeWebView = mainWebView;
        urlLoader.setPageLoaded(false);
        urlLoader.setMaintenance(false);
        // setBackEnabled reads this flag and turns the back button off while it is set, unless a
        // popup is loaded.
        mainWebView.setShouldClearHistory(true);
    }



    public void setNavigateBackOnExit(boolean navigateBackOnExit) {
        this.navigateBackOnExit = navigateBackOnExit;
    }

    @Override
    public void onLoginSuccess(String url) {
        if(TextUtils.isEmpty(url)) {
            mainWebView.reload();
        } else{
            mainWebView.loadUrl(url);
        }
    }

    /**
     * Page, chrome and link callbacks shared by mainWebView and every popup it opens, with access
     * to the fragment's fields.
     */
    private class WebViewCallbacks extends WebLinkHandler {

        WebViewCallbacks(BaseFragment fragment) {
            super(fragment);
        }

        @Override
        public void openRefreshLayoutInternal(WebView webView) {
            activeWebView = webView;
            urlLoader.setMaintenance(true);
            newWindowOpened = true;
        }

        @Override
        public void openNewWindowInternal(Message resultMsg, String url) {

            MainWebView newWebView = new MainWebView(getContext());

            if (newWebView.getWebViewClient() != null) {
                newWebView.getWebViewClient().setCallback(this);
            }
            if (newWebView.getWebChromeClient() != null) {
                newWebView.getWebChromeClient().setListener(this);
            }

            newWebView.getSettings().setSupportZoom(true);
            newWebView.getSettings().setBuiltInZoomControls(true);
            newWebView.getSettings().setDisplayZoomControls(false);


            // A network URL is loaded directly. Otherwise the view is handed to the WebView engine
            // through the transport in resultMsg. In both cases the view is then added to
            // popupContainer.
            if(!TextUtils.isEmpty(url) && URLUtil.isNetworkUrl(url)) {
                newWebView.loadPage(url);
            } else {
                Logger.getInstance().warn("new window's url is null, do NOT add it to container");
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
            }

            popupContainer.addView(newWebView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Keeps the price text layered above the new popup.
            binding.priceText.bringToFront();

            activeWebView = newWebView;
            // pageLoaded marks that a popup is shown. canGoBack and setBackEnabled read it to keep
            // back navigation available.
            urlLoader.setPageLoaded(true);
            activeWebView.reload();
        }

        @Override
        public void openPrivilegeCard() {
            AccountProfile profile = AppPrefs.getInstance().getAccountProfile();
            // switchTab returning false leads to pushing the privilege details onto the account tab;
            // true is treated as an unexpected path and only logged.
            if (!getTabNavigator().switchTab(MainPagerAdapter.MainTab.TAB_ACCOUNT, null)) {
                // Pushes the privilege details for the stored profile onto the account tab.
                tabNavigator.openTabFragment(MainPagerAdapter.MainTab.TAB_ACCOUNT, PrivilegeDetailsFragment.newInstance(profile));
            } else {
                Logger.getInstance().error("should only my account triggers this callback");
            }

        }

        @Override
        public boolean openShoppingBag() {
            boolean shouldOverride = true;
            if (!isShoppingBag) {
                Bundle args = new Bundle();
                args.putBoolean("com.sybetia.customermobile.extra.SHOULD_REFRESH", true);
                tabNavigator.switchTab(MainPagerAdapter.MainTab.TAB_SHOPPING_BAG, args);
            } else {
                shouldOverride = false;
            }
            return shouldOverride;
        }

        @Override
        public void setBackEnabled(boolean enabled) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            if (baseActivity == null) {
                Logger.getInstance().warn("baseActivity is null");
                return;
            }

            if(mainWebView.getShouldClearHistory()) {
                enabled = false;
            }

            if(urlLoader.isPageLoaded()) {
                enabled = true;
            }

            if (!enabled && getParentFragment() instanceof HostFragment) {
                HostFragment parent = (HostFragment) getParentFragment();
                enabled = parent.getChildFragmentManager().getBackStackEntryCount() > 0;
            }

            // MainActivity receives the decision for this fragment. CheckoutActivity shows no back
            // button, and any other activity uses the home button.
            if (baseActivity instanceof MainActivity) {
                ((MainActivity) baseActivity).setShowBackButton(fragmentRef.get(), enabled);
            } else if (baseActivity instanceof CheckoutActivity) {
                // no need for back button
            } else {
                baseActivity.setHomeButtonEnabled(enabled);
            }
        }

        @Override
        public boolean placeOrder(String url) {
            goToCheckout(url);
            return true;
        }

        @Override
        public void onClickWishlistLink() {
            // On the wishlist page a wishlist link reloads this page's own path instead of going
            // through the base handling.
            if (isWishlist) {
                Logger.getInstance().info("already at wishlist tab, reload mPath");
                loadPath(path);
            } else {
                super.onClickWishlistLink();
            }

        }

        @Override
        public void onPageLoadStarted(String url) {
            urlLoader.setLoading(true);
            mainWebView.getWebChromeClient().initCallbacks();
            Logger.getInstance().info("MainWebViewFragment onPageStarted url: " + url);

            if (isProductPage()) {
                BannerQueue.dismissQueuedBanners(false);
                try {
                    URL urlFormat = new URL(url);
                    Map<String, Object> data = new HashMap<>();
                    data.put("url", urlFormat.getPath());
                    AnalyticsTracker.getInstance().pushTagManagerEvent("view_screen", data);


                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
            urlLoader.setErrorShown(false);
        }

        @Override
        public void onPageLoadFinished(WebView view, String url) {
            // The hooks are injected through mainWebView's chrome client into the active view, so
            // a popup gets them too.
            Logger.getInstance().warn(activeWebView + ":: hookJsEvents, " + url);
            mainWebView.getWebChromeClient().injectJsHooks(activeWebView);

            // Maintenance is cleared on each normal page finish but kept for the single finish
            // right after openRefreshLayoutInternal.
            if(!newWindowOpened) {
                urlLoader.setMaintenance(false);
            }
            newWindowOpened = false;

            if (!isWishlist && !isShoppingBag) {
                onHiddenChanged(false);
            }
            // errorShown is reset on every finish and set to true only on the returns confirmation
            // page.
            urlLoader.setErrorShown(false);
            if(isReturnsConfirmUrl(url)){
                Logger.getInstance().info("MainWebViewFragment isReturnItem!!!!");
                urlLoader.setErrorShown(true);
            }

            // On checkout URLs the bag count is updated immediately and again 5000 ms later,
            // posted on the calling thread's looper.
            if(url.matches("^(http|https)://(.*?)/myps/checkout/(.*?)") || url.matches("/myps/checkout/(.*?)")) {
                getFragment();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getFragment();

                    }
                },5000);
            }


        }

        public void getFragment() {
            // Updates the shopping bag count only when hosted by MainActivity, and otherwise does
            // nothing.
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof MainActivity) {
                ((MainActivity) activity).updateShoppingBagCount();
            }
        }

        @Override
        public void onContentInvalidated() {
            urlLoader.setLoading(false);
        }

        @Override
        public void onStorePage(final WebView webView, final String urlSrc) {
            // Each store page stores the view and URL on the listener, so the next location fix
            // goes to that page.
            if (isAdded() && getContext() != null && locationListener != null) {
                locationListener.setWebView(webView);
                locationListener.setUrl(urlSrc);
                try {
                    // When location is disabled or the request throws, the page's geoError handler
                    // is called with an empty object, so the page receives an error instead of a
                    // position.
                    if (CommonUtils.isLocationEnabled(getContext())) {
                        Logger.getInstance().info("getting device location");
                        getLocationManager().requestSingleUpdate(CommonUtils.getLocationProvider(getContext()), locationListener, null);

                    } else {
                        Logger.getInstance().error("get location permission denied");
                        webView.evaluateJavascript("LC.store.initGeoPosition.geoError({})", null);
                    }
                } catch (IllegalArgumentException | SecurityException e) {
                    Logger.getInstance().error(e.getMessage());
                    webView.evaluateJavascript("LC.store.initGeoPosition.geoError({})", null);
                }
            } else {
                Logger.getInstance().info("ignore getLocation callback since fragment is not added?");
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String origin) {
            boolean shouldOverride = false;
            if (isDiscover) {
                tabNavigator.openCurrentTabFragment(newInstanceWithFullPath(origin, ""));
                shouldOverride = true;
            }

            return shouldOverride;
        }

        /**
         * The empty bodies for help links, store links and history clearing replace the base class
         * handling with no action.
         */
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
