package com.sybetia.customermobile.network;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.utils.WebActionListener;
import com.sybetia.customermobile.utils.logging.Logger;
import com.sybetia.customermobile.views.MainWebView;

import java.lang.ref.WeakReference;

/**
 * JS bridge registered as "Android"; the scripts CustomWebChromeClient injects call it. Page
 * scripts call on a background thread, so each call is posted to the UI thread. Link actions go to
 * the web view's listener; bag, wish list and share actions need the main screen and are skipped
 * in other activities, such as checkout.
 */
public class WebAppInterface {
    private WeakReference<Activity> activityRef;
    private WeakReference<MainWebView> webViewRef;

    public WebAppInterface(Activity activity, MainWebView webView) {
        activityRef = new WeakReference<>(activity);
        webViewRef = new WeakReference<>(webView);
    }

    @JavascriptInterface
    public void updateCart() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activityRef.get() instanceof MainActivity) {
                    ((MainActivity) activityRef.get()).updateShoppingBagCount();
                }
            }
        });
    }

    @JavascriptInterface
    public void addToBag() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activityRef.get() instanceof MainActivity) {
                    // false animates the bag prompt
                    ((MainActivity) activityRef.get()).showPromptAnimation(false);
                }
            }
        });
    }

    @JavascriptInterface
    public void addToWishList() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activityRef.get() instanceof MainActivity) {
                    // true animates the wish-list prompt
                    ((MainActivity) activityRef.get()).showPromptAnimation(true);
                }
            }
        });
    }

    /**
     * The page asks to log in before it redirects to url; the listener prompts for the wish list
     * login.
     */
    @JavascriptInterface
    public void showWishListPrompt(final String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebActionListener listener = getListener();
                if (listener != null) {
                    listener.onWishlistLogin(null, url);
                }
            }
        });
    }

    /**
     * 'cartDestination' is the page's link to the bag, which opens the bag screen.
     */
    @JavascriptInterface
    public void openNativePrompt(final String promptType) {
        Logger.getInstance().debug("openNativePrompt: " + promptType);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebActionListener listener = getListener();
                if (listener != null && "cartDestination".equals(promptType)) {
                    listener.onClickShoppingBagLink();
                }
            }
        });
    }

    @JavascriptInterface
    public void openShareIntent(String provider, final String url) {
        Logger.getInstance().debug("openShareIntent: " + provider + ", " + url);
        shareWishlist(url);
    }

    @JavascriptInterface
    public void shareWishlist(final String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activityRef.get() instanceof MainActivity) {
                    ((MainActivity) activityRef.get()).shareContent(url);
                }
            }
        });
    }

    @JavascriptInterface
    public void openGoogleMapLink(final String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebActionListener listener = getListener();
                if (listener != null) {
                    listener.openGoogleMap(url);
                }
            }
        });
    }

    @JavascriptInterface
    public void navigateExternalBrowser(final String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebActionListener listener = getListener();
                if (listener != null) {
                    listener.openExternalUrl(url);
                }
            }
        });
    }

    /**
     * Content loaded by the page's ajax calls may hold elements the hooks have not reached yet, so
     * the hooks that have not taken are injected again.
     */
    @JavascriptInterface
    public void ajaxComplete(String url, int status) {
        Logger.getInstance().debug("ajaxComplete: " + url + ", status: " + status);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainWebView webView = webViewRef.get();
                if (webView != null && webView.getWebChromeClient() != null) {
                    webView.getWebChromeClient().injectJsHooks(webView);
                }
            }
        });
    }

    /**
     * The injected hook keeps the page's own connection function as _refAdd; the connection is
     * made through it.
     */
    @JavascriptInterface
    public void connectSocial(final String socialType) {
        Logger.getInstance().debug("connectSocial: " + socialType);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainWebView webView = webViewRef.get();
                if (webView != null) {
                    String type = String.valueOf(socialType).replace("\\", "\\\\").replace("'", "\\'");
                    webView.evaluateJavascript("window.LC.account.SNS.connection._refAdd('" + type + "');", null);
                }
            }
        });
    }

    private WebActionListener getListener() {
        MainWebView webView = webViewRef.get();
        if (webView == null || webView.getWebViewClient() == null || webView.getWebViewClient().getCallback() == null) {
            return null;
        }
        return webView.getWebViewClient().getCallback().get();
    }

    private void runOnUiThread(Runnable action) {
        Activity activity = activityRef.get();
        if (activity != null) {
            activity.runOnUiThread(action);
        }
    }
}
