/*
 * A WebChromeClient that injects a fixed set of JavaScript snippets into the page once loading
 * passes 50%, so that share, cart, wishlist, map link and social actions call methods on a
 * JavaScript object named Android instead of running their page handlers. Each snippet owns one
 * slot in two parallel arrays: stateFlags says whether it has not run, is awaiting its result or
 * has succeeded, and the matching entry in callbacks receives the result of evaluateJavascript and
 * updates that flag. initCallbacks must fill both arrays before injectJsHooks runs, and the
 * constructor does this. onCreateWindow sends new-window requests to a handler for image links or
 * to a weakly held listener.
 */
package com.sybetia.customermobile.network;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.google.common.util.concurrent.RateLimiter;
import com.sybetia.customermobile.utils.WebActionListener;
import com.sybetia.customermobile.utils.logging.Logger;
import com.sybetia.customermobile.views.MainWebView;

import java.lang.ref.WeakReference;

public class CustomWebChromeClient extends WebChromeClient {

    /**
     * Held weakly so this client does not by itself keep the listener reachable; once it is
     * cleared, new-window requests are no longer forwarded.
     */
    private WeakReference<WebActionListener> listenerRef;

    /**
     * Stored in stateFlags as ordinals: STATE_NOT_CALLED is 0, STATE_WAITING is 1 and
     * STATE_SUCCESS is 2.
     */
    private enum LoadState {
        STATE_NOT_CALLED,
        STATE_WAITING,
        STATE_SUCCESS
    }

    // injection state of each script, indexed like callbacks
    private int[] stateFlags = new int[18];
    /**
     * Raw-typed array whose index i belongs to the script guarded by stateFlags[i]; its length of
     * 18 must match stateFlags.
     */
    private ValueCallback[] callbacks = new ValueCallback[18];
    private final RateLimiter rateLimiter = RateLimiter.create(0.25); // avg 1 permit in 4s

    public CustomWebChromeClient() {
        super();
        initCallbacks();
    }

    /**
     * Calling this again resets every flag to STATE_NOT_CALLED, so the next injectJsHooks pass
     * runs every script again. Callbacks from earlier evaluations still write into the same
     * stateFlags slots, because they capture the index and not the array entry.
     */
    public void initCallbacks() {
        for (int i = 0; i < callbacks.length; i++) {
            stateFlags[i] = LoadState.STATE_NOT_CALLED.ordinal();
            // Copied into a final local so each anonymous callback keeps its own slot number.
            final int index = i;
            callbacks[i] = new ValueCallback<String>() {

                @Override
                public void onReceiveValue(String s) {
                    setCallbackState(s);
                }

                public void setCallbackState(String value) {
                    // Any result other than the text "null" (case ignored) counts as success. A
                    // "null" result sets the flag back to STATE_NOT_CALLED, so that script is
                    // tried again on a later pass. For example, if callback 4 gets "null", flag 4
                    // returns to 0 and the cart-destination script is evaluated again.
                    if (!value.equalsIgnoreCase("null")) {
                        stateFlags[index] = LoadState.STATE_SUCCESS.ordinal();
                    } else {
                        stateFlags[index] = LoadState.STATE_NOT_CALLED.ordinal();
                    }
                }
            };
        }
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        Logger.getInstance().error("onCreateWindow: " + view + ", isDialog: " + isDialog + ", isUserGesture: " + isUserGesture + ", resultMsg: " + resultMsg);

        // The hit test describes the last element the user touched; getExtra is its URL or image
        // source, depending on the type.
        WebView.HitTestResult result = view.getHitTestResult();
        String data = result.getExtra();

        if (result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            // Image href
            Message msg = new Message();
            // requestFocusNodeHref fills msg's data bundle with the link's "url" and sends msg to
            // this handler, which finishes the work asynchronously.
            SrcImageAnchorHandler hrefHandler = new SrcImageAnchorHandler();
            hrefHandler.setWebView(view);
            msg.setTarget(hrefHandler);
            view.requestFocusNodeHref(msg);
            Logger.getInstance().debug("use handler for HitTestResult.SRC_IMAGE_ANCHOR_TYPE click");
        } else {
            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().openNewWindow(resultMsg, data);
            }
        }
        // Returns true in both branches, which tells WebView that the window is handled here. In
        // the image branch resultMsg is not used by this method.
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin,
                                                   GeolocationPermissions.Callback callback) {
        // Grants location access to every requesting origin. Passing false for retain means the
        // grant is not remembered, so later requests prompt this method again.
        callback.invoke(origin, true, false);
    }

    public void setListener(WebActionListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Because of short-circuit evaluation, progress of 50 or below never spends a permit.
        // Above 50, tryAcquire returns at once, so most progress events shortly after an injection
        // are skipped instead of blocking.
        if (newProgress > 50 && rateLimiter.tryAcquire()) {
            Logger.getInstance().debug(view + ":: " + this + ", hook js event with progress: " + newProgress);
            injectJsHooks(view);
        }
    }

    /**
     * Synchronized so concurrent calls do not both see STATE_NOT_CALLED. Each block sets its flag
     * to STATE_WAITING before evaluating, so later passes skip that script until its callback
     * reports the result.
     */
    public synchronized void injectJsHooks(WebView webView) {
        if (stateFlags[0] == LoadState.STATE_NOT_CALLED.ordinal()) {
            stateFlags[0] = LoadState.STATE_WAITING.ordinal();
            // The page URL is escaped because it is spliced into a single-quoted JavaScript string
            // literal.
            String shareEmailScript = "LC.pdp.share.share = function(provider) { Android.openShareIntent(provider, '" + escapeForJsString(webView.getUrl()) + "');};";
            webView.evaluateJavascript(wrapScript(shareEmailScript), callbacks[0]);
        }
        if (stateFlags[1] == LoadState.STATE_NOT_CALLED.ordinal()) {
            stateFlags[1] = LoadState.STATE_WAITING.ordinal();
            String disableDataProviderScript = "$('[data-provider]').click(function(ev){ev.preventDefault()});";
            webView.evaluateJavascript(wrapScript(disableDataProviderScript), callbacks[1]);
        }
        if (stateFlags[2] == LoadState.STATE_NOT_CALLED.ordinal()) {
            stateFlags[2] = LoadState.STATE_WAITING.ordinal();
            String disableDataProviderScript = "LC.pubsub.off('tracking.social').on('tracking.social', function(o1, o2) { Android.openShareIntent(o2.sns, o2.path);});";
            webView.evaluateJavascript(wrapScript(disableDataProviderScript), callbacks[2]);
        }
        if (stateFlags[3] == LoadState.STATE_NOT_CALLED.ordinal()) {
            stateFlags[3] = LoadState.STATE_WAITING.ordinal();
            String disableFeatureEditorial = "$('#FeatureEditorial .share').remove();";
            webView.evaluateJavascript(wrapScript(disableFeatureEditorial), callbacks[3]);
        }
        if (stateFlags[4] == LoadState.STATE_NOT_CALLED.ordinal()) {
            stateFlags[4] = LoadState.STATE_WAITING.ordinal();
            String showCartDestinationPrompt = "$('#cart-destination').off('click').on('click', function(e) { e.stopPropagation(); Android.openNativePrompt('cartDestination'); });";
            webView.evaluateJavascript(wrapScript(showCartDestinationPrompt), callbacks[4]);
        }
        // NOT_CALLED is ordinal 0 and flags are never set below it, so this behaves like the
        // equality checks used elsewhere.
        if (stateFlags[5] <= LoadState.STATE_NOT_CALLED.ordinal()) {
            stateFlags[5] = LoadState.STATE_WAITING.ordinal();
            String overRideGoogleMapUri = "$('body').off('click', '.storeItem > a');" +
                    "$('body').on('click', '.storeItem > a', function(e){ e.preventDefault(); Android.openGoogleMapLink($(this).attr('href'));});";
            webView.evaluateJavascript(wrapScript(overRideGoogleMapUri), callbacks[5]);
        }

        if (stateFlags[6] == LoadState.STATE_NOT_CALLED.ordinal()) {
            stateFlags[6] = LoadState.STATE_WAITING.ordinal();
            String hideUpsellPromotionBlock = "$('#cartSummaryUpsellMessageContainer')[0].remove();";
            webView.evaluateJavascript(wrapScript(hideUpsellPromotionBlock), callbacks[6]);
        }

        if (stateFlags[7] == LoadState.STATE_NOT_CALLED.ordinal()) {
            stateFlags[7] = LoadState.STATE_WAITING.ordinal();
            String hideQuickAndEasyBlock = "$('#promotionDisplay .checkout_btn_panel a.secondary_btn.pull_left.text-center:has(i)')[0].remove();";
            webView.evaluateJavascript(wrapScript(hideQuickAndEasyBlock), callbacks[7]);
        }

        if (stateFlags[8] == LoadState.STATE_NOT_CALLED.ordinal()) {
            stateFlags[8] = LoadState.STATE_WAITING.ordinal();
            String overrideFollowUsExternalLinks = "$('.followus').find('[class^=lcspicon-]').parent().off('click').on('click', function(e) {e.preventDefault();Android.navigateExternalBrowser(this.getAttribute('href'));});";
            webView.evaluateJavascript(wrapScript(overrideFollowUsExternalLinks), callbacks[8]);
        }

        // Runs on every pass without checking stateFlags[9], so postBookmark is replaced again
        // each time hooks are injected.
        String overrideSharePopup = "gigya.socialize.postBookmark = function(){};";
        webView.evaluateJavascript(wrapScript(overrideSharePopup), callbacks[9]);
        if (stateFlags[10] == LoadState.STATE_NOT_CALLED.ordinal()) {
            stateFlags[10] = LoadState.STATE_WAITING.ordinal();
            // Handlers use the pdpShare event namespace, so off removes only handlers added by an
            // earlier injection before the new one is bound, and handlers do not pile up.
            String overrideShareProduct = "$('.product-sharing').find('[ data-provider ]')" +
                    ".off('.pdpShare').on('click.pdpShare', function(event){" +
                    "Android.openShareIntent(event.target.dataset.provider, '" + escapeForJsString(webView.getUrl()) + "');});";
            webView.evaluateJavascript(wrapScript(overrideShareProduct), callbacks[10]);
        }
        if (stateFlags[11] == LoadState.STATE_NOT_CALLED.ordinal()) {
            stateFlags[11] = LoadState.STATE_WAITING.ordinal();
            String updateCartCount = "LC.pubsub.off('updateBagCount').on('updateBagCount', function(event) {Android.updateCart();});";
            webView.evaluateJavascript(wrapScript(updateCartCount), callbacks[11]);
        }
        if (stateFlags[12] == LoadState.STATE_NOT_CALLED.ordinal()) {
            stateFlags[12] = LoadState.STATE_WAITING.ordinal();
            String addToBag = "LC.pubsub.off('pdp.addToCart').on('pdp.addToCart', function(event){ Android.addToBag();});";
            webView.evaluateJavascript(wrapScript(addToBag), callbacks[12]);
        }
        if (stateFlags[13] == LoadState.STATE_NOT_CALLED.ordinal()) {
            stateFlags[13] = LoadState.STATE_WAITING.ordinal();
            String wishListAdd = "LC.pubsub.on('wishlist.add', function(event){ Android.addToWishList();});";
            webView.evaluateJavascript(wrapScript(wishListAdd), callbacks[13]);
        }
        if (stateFlags[14] == LoadState.STATE_NOT_CALLED.ordinal()) {
            stateFlags[14] = LoadState.STATE_WAITING.ordinal();
            String showWishListPrompt = "LC.wishlist.general.logInAndRedirect = function() {Android.showWishListPrompt('" + escapeForJsString(webView.getUrl()) + "');};";
            webView.evaluateJavascript(wrapScript(showWishListPrompt), callbacks[14]);
        }
        if (stateFlags[15] == LoadState.STATE_NOT_CALLED.ordinal()) {
            stateFlags[15] = LoadState.STATE_WAITING.ordinal();
            String wishListAdd = "$(document).ajaxComplete(function (event, xhr, settings) { Android.ajaxComplete(settings.url, xhr.status);});";
            webView.evaluateJavascript(wrapScript(wishListAdd), callbacks[15]);
        }
        if (stateFlags[16] == LoadState.STATE_NOT_CALLED.ordinal()) {
            stateFlags[16] = LoadState.STATE_WAITING.ordinal();
            // Keeps the page's original add function as _refAdd; the replacement sends only
            // 'googleplus' to Android and passes every other provider to the original.
            String connectSocial = "window.LC.account.SNS.connection._refAdd = window.LC.account.SNS.connection.add;" +
                    "window.LC.account.SNS.connection.add = function (a) {" +
                    "    if (a === 'googleplus') {" +
                    "        Android.connectSocial(a);" +
                    "    } else {" +
                    "        window.LC.account.SNS.connection._refAdd(a);" +
                    "    }" +
                    "};";
            webView.evaluateJavascript(wrapScript(connectSocial), callbacks[16]);
        }
        if (stateFlags[17] == LoadState.STATE_NOT_CALLED.ordinal()) {
            stateFlags[17] = LoadState.STATE_WAITING.ordinal();
            String shareWishList = "LC.pubsub.on('wishlist.share', function(event, data) {" +
                    "    Android.shareWishlist(data.url);" +
                    "});";
            webView.evaluateJavascript(wrapScript(shareWishList), callbacks[17]);
        }
    }

    // escapes a value for use inside a single-quoted JS string literal
    private static String escapeForJsString(String value) {
        // Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
        // are not doubled again; for example it's becomes it\'s. A null value becomes the text
        // "null" through String.valueOf.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'");
    }

    // pre-Lollipop: swallow script errors inside a try/catch wrapper
    private String wrapScript(String js) {
        // The wrapping function returns nothing, so on these versions the result reaches the
        // callback as "null". This resets the script's flag, and it runs again on the next pass.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) ? "(function() {try {" + js + "} catch(e) { }}) ();" : js;
    }

    /**
     * Static, so the handler holds no reference to the enclosing client; the WebView is held
     * weakly.
     */
    private static class SrcImageAnchorHandler extends Handler {
        private WeakReference<WebView> webView;

        void setWebView(WebView view) {
            this.webView = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The "url" key is filled by requestFocusNodeHref, and it can be missing or empty when
            // the touched element has no link.
            String url = msg.getData().getString("url");
            // Only MainWebView instances are notified. The log line below runs whether or not a
            // notification was sent.
            if (webView.get() != null && !TextUtils.isEmpty(url) && webView.get() instanceof MainWebView) {
                ((MainWebView) webView.get()).notifyClient(url);
            }
            Logger.getInstance().error("SrcImageAnchorHandler, url: " + url);
        }
    }
}
