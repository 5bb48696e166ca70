/*
 * Routes navigation, page lifecycle and error events from a MainWebView to a WebActionListener
 * held through a weak reference. Both shouldOverrideUrlLoading overloads go through handleUrl,
 * which tests the URL against an ordered chain of patterns; the first match calls the listener and
 * usually returns true to cancel the WebView load. Each URL that gets overridden is remembered so
 * that a repeated discover link is not dispatched twice. Error callbacks ask the listener to show
 * a refresh layout for main-domain failures, and SSL errors are cancelled or raise a prompt,
 * depending on a stored preference. setCallback must be called first; until then handleUrl does
 * nothing and the lifecycle handlers skip the listener.
 */
package com.sybetia.customermobile.network;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.common.primitives.Ints;
import com.sybetia.customermobile.MainApplication;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.utils.AppConstants;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.CommonUtils;
import com.sybetia.customermobile.utils.WebActionListener;
import com.sybetia.customermobile.utils.logging.Logger;
import com.sybetia.customermobile.views.MainWebView;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

public class MainWebViewClient extends WebViewClient{
    /**
     * Weak, so this client does not keep the listener alive. Each lifecycle handler checks both
     * the reference and its referent; handleUrl checks only the reference, so a cleared referent
     * becomes a NullPointerException that its catch turns into a false return.
     */
    private WeakReference<WebActionListener> callback;
    /**
     * Written by both override entry points whenever they return true. handleUrl compares it in
     * the discover branch, so the same discover URL seen twice in a row is not dispatched again
     * and falls through to the later checks.
     */
    private String lastOverriddenUrl;

    // error codes for which the blank error page is not shown outside the main domain
    private static int[] exemptErrorCodes = new int[] {
    };

    /**
     * Entry point on older API levels; shares handleUrl with the request-based overload so both
     * levels route URLs the same way.
     */
    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Short-circuit: the superclass is consulted only when handleUrl declines the URL.
        boolean shouldOverride = handleUrl((MainWebView) webView, url) || super.shouldOverrideUrlLoading(webView, url);
        Logger.getInstance().debug("[deprecated] shouldOverrideUrlLoading: " + url + ", shouldOverride: "+ shouldOverride);
        if (shouldOverride) {
            lastOverriddenUrl = url;
        }
        return shouldOverride;
    }

    /**
     * Newer entry point: turns the request's Uri into a string and follows the same path as the
     * deprecated overload.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        String url = request.getUrl().toString();
        boolean shouldOverride = handleUrl((MainWebView) webView, url) || super.shouldOverrideUrlLoading(webView, request);
        Logger.getInstance().debug("[new] shouldOverrideUrlLoading: " + url + ", shouldOverride: "+ shouldOverride);
        if (shouldOverride) {
            lastOverriddenUrl = url;
        }
        return shouldOverride;
    }

    @SuppressWarnings("deprecation")
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        isIgnoredUrl(url);
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    private boolean isIgnoredUrl(String url) {
        return false;
    }

    /**
     * Returns the weak reference itself, not the listener; callers must call get() and handle a
     * null referent.
     */
    public WeakReference<WebActionListener> getCallback() {
        return callback;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        if (callback == null || callback.get() == null) {
            return;
        }
        // Forwarded only while the listener is still reachable; otherwise the start goes
        // unreported.
        callback.get().onPageLoadStarted(url);
    }

    /**
     * Order matters: the listener hears about the finish first, then any pending history clear
     * runs, then store-page URLs get an extra callback. Without a live listener none of these
     * steps run, including the history clear.
     */
    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        Logger.getInstance().debug("onPageFinished: " + url);

        if (callback == null || callback.get() == null) {
            Logger.getInstance().warn("MainWebViewCallback is null, do nothing");
            return;
        }

        WebActionListener listener = callback.get();
        listener.onPageLoadFinished(webView, url);

        if (webView instanceof MainWebView) {
            MainWebView mainWebView = (MainWebView) webView;
            // One-shot flag: history is cleared only once the new page has finished, then the flag
            // is reset so later page loads keep their history.
            if (mainWebView.getShouldClearHistory()) {
                mainWebView.clearHistory();
                mainWebView.setShouldClearHistory(false);
            }

            // execute code for store page
            if (Pattern.matches("^(http|https)://([\\w\\._\\+-]+)/info/storeLanding.jsp(.*)$", url)) {
                listener.onStorePage(webView, url);
            } else if (Pattern.matches("^(http|https)://([\\w\\._\\+-]+)/brand/stores/(.*)$", url)) {
                listener.onStorePage(webView, url);
            }
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        if (callback != null && callback.get() != null) {
            // Reports after every history update whether the WebView can now go back.
            callback.get().onUpdateVisitedHistory(view.canGoBack());
        }
    }

    /**
     * Legacy error path, also fed by the API 23 overload. It returns early without calling super
     * only when the code is listed in exemptErrorCodes and the URL is outside the main domain.
     * Otherwise super runs, and only main-domain failures ask the listener for the refresh layout.
     */
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        Logger.getInstance().error("onReceivedError: " + errorCode + " " + description + " " + failingUrl);

        // The main-domain pattern accepts the URL with or without a scheme and with any subdomain
        // prefix, and allows any text after the domain.
        if (Ints.contains(exemptErrorCodes, errorCode) && !failingUrl.matches("^((http|https)://)?([\\w\\._\\+-]*)shop.example(.*)$")) {
            Logger.getInstance().debug("exempt showing blank page once");
            return;
        }

        super.onReceivedError(webView, errorCode, description, failingUrl);

        if (failingUrl.matches("^((http|https)://)?([\\w\\._\\+-]*)shop.example(.*)$") && callback != null && callback.get() != null ) {
            callback.get().openRefreshLayout(webView);
        }
    }

    @TargetApi(23)
    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        // Unpacks the resource error into the legacy signature so both API levels share one
        // decision path.
        onReceivedError(webView, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
        boolean shouldShowErrorPage = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Uri uri = request.getUrl();
            Context context = MainApplication.getAppComponent().getContext();

            Logger.getInstance().error("onReceivedHttpError: " + uri + ", status: " + errorResponse.getStatusCode());

            // skip `onReceivedHttpError` interception once for resources without extension, icons, images
            // and anything outside the main domain
            String fileExt = CommonUtils.getFileExtension(context, uri);
            // The comparisons ignore case, so "ICO" or "JPG" are skipped too.
            if (fileExt.equalsIgnoreCase("") || fileExt.equalsIgnoreCase("ico") || fileExt.equalsIgnoreCase("jpg")
                    || !request.getUrl().toString().matches("^((http|https)://)?([\\w\\._\\+-]*)shop.example(.*)$")) {
                Logger.getInstance().warn("skip javascript onReceivedHttpError once");
                return;
            }

            // no error page for client errors (4xx)
            if (errorResponse.getStatusCode() >= 400 && errorResponse.getStatusCode() < 500) {
                shouldShowErrorPage = false;
            }
        } else {
            // Below API 21 the request has no usable fields here, so the refresh layout is shown
            // for any HTTP error while the listener is alive.
            Logger.getInstance().error("onReceivedHttpError: " + request + ", errorResponse: " + errorResponse);
        }

        if (callback != null && callback.get() != null && shouldShowErrorPage) {
            callback.get().openRefreshLayout(webView);
        }
        super.onReceivedHttpError(webView, request, errorResponse);
    }

    @Override
    public void onReceivedSslError(android.webkit.WebView view, SslErrorHandler handler, SslError error) {
        Logger.getInstance().error("onReceivedSslError, error: " + error.getPrimaryError() + ", url: " + view.getUrl());
        // Generic message kept for any primary error not listed in the switch below.
        int messageId = R.string.notification_error_ssl_cert_invalid;

        switch (error.getPrimaryError()) {
            case SslError.SSL_DATE_INVALID:
                messageId = R.string.notification_error_ssl_date_invalid;
                break;
            case SslError.SSL_EXPIRED:
                messageId = R.string.notification_error_ssl_expired;
                break;
            case SslError.SSL_IDMISMATCH:
                messageId = R.string.notification_error_ssl_idmismatch;
                break;
            case SslError.SSL_INVALID:
                messageId = R.string.notification_error_ssl_invalid;
                break;
            case SslError.SSL_NOTYETVALID:
                messageId = R.string.notification_error_ssl_not_yet_valid;
                break;
            case SslError.SSL_UNTRUSTED:
                messageId = R.string.notification_error_ssl_untrusted;
                break;
            default:
                break;
        }

        // While prompting is enabled, an error URL that is non-empty and outside the main domain
        // is cancelled silently. An empty URL, or a main-domain URL, shows the dialog.
        if (AppPrefs.getInstance().isSslPromptEnabled()) {
            String sslErrorUrl = error.getUrl();
            if (!TextUtils.isEmpty(sslErrorUrl) && !sslErrorUrl.matches("^((http|https)://)?([\\w\\._\\+-]*)shop.example(.*)$")) {
                Logger.getInstance().warn("cancel non-main domain request with SSL error: " + sslErrorUrl);
                handler.cancel();
            } else {
                new android.support.v7.app.AlertDialog.Builder(view.getContext())
                        .setMessage(messageId)
                        .setPositiveButton(R.string.continue_, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Continuing proceeds with this request and turns prompting off,
                                // so every later SSL error takes the else branch below and is
                                // cancelled without asking.
                                handler.proceed();
                                AppPrefs.getInstance().setSslPrompt(false);
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Logger.getInstance().warn("user cancelled ssl error prompt");
                                // Cancelling leaves the preference unchanged, so the next SSL
                                // error prompts again.
                                handler.cancel();
                            }
                        })
                        .create().show();
            }
        } else {
            // The prompt was accepted before. The request is cancelled, as WebView does by
            // default, so it ends instead of waiting for an answer.
            handler.cancel();
        }
    }

    /**
     * Only a weak reference is kept, so the caller must hold the listener strongly elsewhere or
     * events stop reaching it.
     */
    public void setCallback(final WebActionListener callback) {
        this.callback = new WeakReference<>(callback);
    }

    /**
     * Returns true when the URL was handled by the app and the WebView must not load it. The
     * checks run in order and the first match wins, so placing a pattern earlier shadows later
     * ones. host and authority are compared only in the discover branch.
     */
    public boolean handleUrl(MainWebView webView, String url) {
        String host = CommonUtils.getHostFromUrl(url);
        String authority = CommonUtils.getHostFromUrl(AppPrefs.getInstance().getWebUrl());

        // Runs on every navigation attempt, before the listener check, so page modals are asked to
        // close even when the URL is later left to the WebView. The call is asynchronous and its
        // result is only logged.
        webView.evaluateJavascript("javascript:LC.modal.closeAll()", new ValueCallback() {
            @Override
            public void onReceiveValue(Object element) {
                logResult((String) element);
            }

            public void logResult(String value) {
                Logger.getInstance().debug("MainWebViewClient webview javascript debug: " + value);
            }
        });
        Logger.getInstance().debug("host: " + host + ", baseUrlHost: " + authority);

        try {
            // handle view/open calls for different url schemes
            if (callback != null && !TextUtils.isEmpty(url)) {
                WebActionListener listener = callback.get();

                // google maps
                if (url.matches("^(http|https)://([\\w\\._\\+-]*)google.com/maps(.*)$")) {
                    listener.openGoogleMap(url);
                    return true;
                }

                // Logged-in users only: the account details page on the main domain, optionally
                // with a .hk or .cn suffix, opens the account tab instead.
                if (AppPrefs.getInstance().isLoggedIn()) {
                    // check to show my account details for logged in user only
                    if (url.matches("^(http|https)://([\\w\\._\\+-]*)shop.example((\\.hk)|(\\.cn))?(/?)/account/accountDetails.jsp(.*)$")) {
                        listener.openAccountTab();
                        return true;
                    }

                    if (!AppPrefs.getInstance().isLoggedIn()) {
                        for (String pattern : AppConstants.brandUrlPatterns) {
                            if (url.matches(pattern)) {
                                listener.openAccountTab();
                                return true;
                            }
                        }
                    }
                }

                // account URLs
                for (String pattern : AppConstants.accountUrlPatterns) {
                    // Each account pattern is tried in array order whatever the login state,
                    // unlike the details check above.
                    if (url.matches(pattern)) {
                        listener.openAccountTab();
                        return true;
                    }
                }

                // mailto
                if (url.startsWith("mailto:") || url.startsWith("")) {
                    if (url.contains("")) {
                        listener.openEmailOrPhoneCall(url);
                    }
                    return true;
                }

                // whatsapp
                if (url.startsWith("whatsapp:")) {
                    // Consumed without any listener call, so the WebView neither loads nor
                    // forwards these links.
                    return true;
                }

                // brand url
                Matcher m = Pattern.compile("^(http|https)://([\\w\\._\\+-]+)/(brand/((?!stores)\\w)*/([\\w\\._\\+%-]*)/(.*))$").matcher(url);
                if (m.matches()) {
                    String brand = m.group(5).replace("-", " ");
                    String brandType = m.group(3);
                    listener.onClickBrandLink(brand, brandType);
                    return true;
                }

                // wishlist
                if (url.matches("^(http|https)://([\\w\\._\\+-]+)/wishlist(.*)$")) {
                    // The path must start with "/wishlist" right after the host, so
                    // "/gateway/wishlist?..." does not match here and reaches the register check
                    // below.
                    listener.onClickWishlistLink();
                    return true;
                }

                // open to specific URL when clicking register button
                m = Pattern.compile("^(http|https)://([\\w\\._\\+-]+)/gateway/wishlist\\?action=register&endPoint=(.*)$").matcher(url);
                if (m.matches()) {
                    String endPoint = "";
                    try {
                        endPoint = URLDecoder.decode(m.group(3), "UTF-8");
                        Logger.getInstance().debug("decoded wishlist endpoint: " + endPoint);

                        if (AppPrefs.getInstance().isLoggedIn()) {
                            webView.loadUrl(endPoint);
                        } else {
                            final String finalEndPoint = endPoint;
                            // Returns true at once; the listener is called later, only if a
                            // session value is found, because the observer ignores completion and
                            // errors.
                            getDynSessConf(webView)
                                    .subscribe(new Observer<String>() {
                                        @Override
                                        public void onCompleted() {
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                        }

                                        @Override
                                        public void onNext(String dynSessConf) {
                                            handleSessionConf(dynSessConf);
                                        }

                                        public void handleSessionConf(String dynSessConf) {
                                            listener.onWishlistLogin(dynSessConf, finalEndPoint);
                                        }
                                    });
                            return true;
                        }

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        return false;
                    }
                }

                // checkout login page
                if (Pattern.compile("^(http|https)://([\\w\\._\\+-]+)/checkout/checkoutLogin\\.jsp(?:/?\\?_requestid=([0-9]*)(.*))?$").matcher(url).matches()) {
                    // Matches the bare login page or the page followed by an optional slash and
                    // "?_requestid=123..."; onCheckoutLogin receives the session value
                    // asynchronously after this returns true.
                    getDynSessConf(webView)
                            .subscribe(new Observer<String>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onNext(String dynSessConf) {
                                    handleSessionConf(dynSessConf);
                                }

                                public void handleSessionConf(String dynSessConf) {
                                    listener.onCheckoutLogin(dynSessConf);
                                }
                            });
                    return true;
                }

                // shopping bag URL
                if (url.matches("^(http|https)://([\\w\\._\\+-]+)/cart/summary(.*)$")) {
                    // The listener's answer decides whether the WebView loads the bag page.
                    return listener.onClickShoppingBagLink();
                }

                // checkout
                m = Pattern.compile("^(http|https)://([\\w\\._\\+-]+)/(checkout/placeorder\\.jsp\\?_requestid=([0-9]*)(.*))$").matcher(url);
                if (m.matches()) { // at /checkout/placeorder.jsp?_requestid=xxxx
                    // group 3 is the path with its query, for example
                    // "checkout/placeorder.jsp?_requestid=42&step=1".
                    return listener.onCheckoutPlaceOrder(m.group(3));
                }

                // checkout for guest checkout user
                m = Pattern.compile("^(http|https)://([\\w\\._\\+-]+)/(checkout/shippingInfo\\.jsp\\?_requestid=([0-9]*)(.*))$").matcher(url);
                if (m.matches()) { // at /checkout/shippingInfo.jsp?_requestid=xxxx
                    // Guest checkout reuses the place-order handler with its own path, for example
                    // "checkout/shippingInfo.jsp?_requestid=7".
                    return listener.onCheckoutPlaceOrder(m.group(3));
                }

                for (String pattern : AppConstants.categoryUrlPatterns) {
                    if (url.matches(pattern)) {
                        // The whole URL is passed on, so the listener can parse category details
                        // itself.
                        listener.onClickPlpLink(url);
                        return true;
                    }
                }

                // gigya bookmark
                m = Pattern.compile("^(http|https)://([\\w\\._\\+-]+)\\.gigya\\.com(.*)bookmark(.aspx\\?)?(.*)$").matcher(url);
                if (m.matches()) {
                    // group 5 is the text after "bookmark" and an optional ".aspx?", for example
                    // "url=abc" from ".../bookmark.aspx?url=abc".
                    listener.onClickSocialLink(m.group(5));
                    return true;
                }

                // discover sections on the base host, skipped when the URL was just overridden
                m = Pattern.compile("^(http|https)://([\\w\\._\\+-]+)/(discover/(((?!feed).)*?))/?(shop)?/?$").matcher(url);
                if (m.matches() && host.equalsIgnoreCase(authority)) {
                    if (!url.equalsIgnoreCase(lastOverriddenUrl)) {
                        AnalyticsTracker.getInstance().trackEvent(webView.getContext(), R.string.ga_category_discover, R.string.ga_action_name, m.group(4));
                        listener.onClickDiscoverLink(m.group(3));
                        return true;
                    }
                }

                // privilege card
                m = Pattern.compile("^(http|https)://([\\w\\._\\+-]+)/account/privilegeCard\\.jsp$").matcher(url);
                if (m.matches()) {
                    // The pattern ends right after ".jsp", so the same page with a query string is
                    // not caught here.
                    listener.onClickPrivilegeCardLink();
                    return true;
                }

                // intent scheme
                if (url.startsWith("intent://")) {
                    listener.openIntentUrl(url);
                    return true;
                }

                // play store
                if (host.equalsIgnoreCase("play.google.com")) {
                    listener.openExternalUrl(url);
                    return true;
                }

                // all other URLs
                return listener.shouldOverrideUrlLoading(webView, url);
            }
        } catch (NullPointerException e) {
            // Any null met while routing, such as a cleared listener, leaves the URL to the
            // WebView.
            e.printStackTrace();
            Logger.getInstance().warn("ignore interception once as NPE occurred");
        }
        return false;
    }

    /**
     * Cold Observable: the script runs on each subscription and emits at most one value before
     * completing. Results arrive on the WebView callback, so callers see them after handleUrl has
     * already returned.
     */
    private Observable<String> getDynSessConf(WebView webView) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                evaluateDynSessConf(subscriber);
            }

            public void evaluateDynSessConf(final Subscriber<? super String> subscriber) {
                try {
                    // Uses the page's $ function to read the first input named _dynSessConf and
                    // returns undefined when there is none.
                    final String js = "(function() { " +
                            "return $(\"input[name='_dynSessConf']\")[0] != undefined? " +
                            "$(\"input[name='_dynSessConf']\")[0].value: undefined; " +
                            "})();";
                    webView.evaluateJavascript(js, new ValueCallback() {
                        @Override
                        public void onReceiveValue(Object element) {
                            processDynSessConf((String) element);
                        }

                        public void processDynSessConf(String value) {
                            if (!TextUtils.isEmpty(value)) {
                                // evaluateJavascript passes a JSON-encoded result, so a string
                                // arrives wrapped in quotes; for example "\"abc123\"" becomes
                                // "abc123".
                                String dynSessConf = value.replace("\"", "");
                                Logger.getInstance().info("dynSessConf received");
                                subscriber.onNext(dynSessConf);
                            }
                            // Completion follows whether or not a value was emitted, so
                            // subscribers must not wait for onNext.
                            subscriber.onCompleted();
                        }
                    });
                } catch (Exception e) {
                    // Only exceptions thrown while starting the evaluation reach onError; problems
                    // inside the script never do.
                    subscriber.onError(e);
                }
            }

        });
    }

}
