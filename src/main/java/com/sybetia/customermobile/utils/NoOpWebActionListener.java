/*
 * Implements every WebActionListener callback as doing nothing, and each boolean callback returns
 * false. It can stand in wherever a listener is required but no web actions should be handled. It
 * can also serve as a base class whose subclasses override only the callbacks they need.
 */
package com.sybetia.customermobile.utils;

import android.os.Message;
import android.webkit.WebView;

public class NoOpWebActionListener implements WebActionListener {
    @Override
    public void onPageLoadStarted(String url) {

    }

    @Override
    public void onPageLoadFinished(WebView view, String url) {

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void openIntentUrl(String url) {

    }

    @Override
    public void openExternalUrl(String url) {

    }

    @Override
    public void openGoogleMap(String url) {

    }

    @Override
    public void openRefreshLayout(WebView view) {

    }

    @Override
    public void openNewWindow(Message resultMsg, String url) {

    }

    @Override
    public void openEmailOrPhoneCall(String url) {

    }

    @Override
    public void onClickWishlistLink() {

    }

    @Override
    public void onClickBrandLink(String brandUrl, String brandName) {

    }

    @Override
    public void onClickSocialLink(String url) {

    }

    @Override
    public void onClickDiscoverLink(String url) {

    }

    @Override
    public void onClickPrivilegeCardLink() {

    }

    @Override
    public void onClickPlpLink(String url) {

    }

    @Override
    public boolean onClickShoppingBagLink() {
        // Like the other boolean callbacks here, this returns false whatever the state.
        return false;
    }

    @Override
    public void onCheckoutLogin(String url) {

    }

    @Override
    public void onWishlistLogin(String dynSession, String redirectUrl) {

    }

    @Override
    public boolean onCheckoutPlaceOrder(String placeOrderButtonTitle) {
        return false;
    }

    @Override
    public void onUpdateVisitedHistory(boolean canGoBack) {

    }

    @Override
    public boolean shouldInterceptRequest() {
        return false;
    }

    @Override
    public void openAccountTab() {

    }

    @Override
    public void onClickHelpLink(String text) {

    }

    @Override
    public void onClickStoreLink(String text) {

    }

    @Override
    public void onHistoryCleared() {

    }

    @Override
    public void onStorePage(WebView view, String url) {

    }

    @Override
    public void onContentInvalidated() {

    }
}
