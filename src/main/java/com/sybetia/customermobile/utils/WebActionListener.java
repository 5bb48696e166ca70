/*
 * Declares the callbacks through which the web layer reports page loads and history changes, and
 * asks for native handling of links and actions. These include external, map, phone and email
 * links, tab switches, logins and checkout. The boolean methods return an answer to their caller.
 * NoOpWebActionListener implements all of them as no-ops, and WebLinkHandler gives a
 * fragment-based implementation.
 */
package com.sybetia.customermobile.utils;

import android.os.Message;
import android.webkit.WebView;

public interface WebActionListener {
    public void onPageLoadStarted(String url);

    public void onPageLoadFinished(WebView view, String url);

    public boolean shouldOverrideUrlLoading(WebView view, String url);

    public void openIntentUrl(String url);

    public void openExternalUrl(String url);

    public void openGoogleMap(String url);

    public void openRefreshLayout(WebView view);

    public void openNewWindow(Message resultMsg, String url);

    public void openEmailOrPhoneCall(String url);

    public void onClickBrandLink(String brandUrl, String brandName);

    public void onClickSocialLink(String url);

    public void onClickDiscoverLink(String url);

    public void onClickPrivilegeCardLink();

    public boolean onClickShoppingBagLink();

    public void onCheckoutLogin(String url);

    public boolean onCheckoutPlaceOrder(String placeOrderButtonTitle);
    /**
     * canGoBack is forwarded as given; WebLinkHandler passes it to setBackEnabled.
     */
    public void onUpdateVisitedHistory(boolean canGoBack);
    public boolean shouldInterceptRequest();

    void openAccountTab();

    public void onClickHelpLink(String url);

    public void onClickStoreLink(String url);

    void onClickWishlistLink();

    public void onHistoryCleared();

    void onWishlistLogin(String dynSession, String redirectUrl);

    void onClickPlpLink(String url);

    /**
     * A store page finished loading; url is the page's URL.
     */
    void onStorePage(WebView view, String url);

    void onContentInvalidated();
}
