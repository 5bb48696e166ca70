/*
 * WebView for the main pages that also acts as a nested-scrolling child, so an enclosing scrolling
 * parent can react to its vertical drags. initWebView configures storage, caching, cookies, the
 * custom user agent and the client objects, and places an inflated progress bar inside the view.
 * The bar stays pinned to the visible top as the page scrolls. onTouchEvent copies each touch
 * event and offers each drag to the parent before and after the WebView scrolls. onScrollChanged
 * reports nearing the page end to an optional callback. Outside the layout editor, the clients and
 * the progress bar exist only after initWebView.
 */
package com.sybetia.customermobile.views;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sybetia.customermobile.MainApplication;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.network.CustomWebChromeClient;
import com.sybetia.customermobile.network.MainWebViewClient;
import com.sybetia.customermobile.network.NetworkChangeReceiver;
import com.sybetia.customermobile.utils.WebActionListener;
import com.sybetia.customermobile.utils.logging.Logger;

/**
 * Customized WebView used for main pages. Custom user agent is used.
 */
public class MainWebView extends WebView implements NestedScrollingChild {

    private android.widget.ProgressBar progressBar;
    private MainWebViewClient webClient;
    private CustomWebChromeClient chromeClient;
    /**
     * A flag only stored and returned here; other code reads it through getShouldClearHistory.
     */
    private boolean shouldClearHistory = false;
    private ScrollEndCallback scrollEndCallback;

    /**
     * Y of the previous touch event, adjusted by whatever the nested parent consumed, so deltaY
     * measures only new finger movement.
     */
    private int lastTouchY;
    /**
     * The total shift already applied by the parent during the current gesture. It is added back
     * to each copied event so the WebView sees consistent coordinates.
     */
    private int nestedOffset;
    private final int[] scrollConsumed = new int[2];
    private final int[] scrollOffset = new int[2];
    private NestedScrollingChildHelper nestedScrollHelper;

    public MainWebView(Context context) {
        super(context);
        // The helper must exist before setNestedScrollingEnabled, because that override delegates
        // to it.
        nestedScrollHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
        // Skipped in the layout editor, so progressBar and the clients stay null in previews.
        if (!isInEditMode()) {
            initWebView(context);
        }
    }

    public MainWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        nestedScrollHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
        if (!isInEditMode()) {
            initWebView(context);
        }
    }

    public MainWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        nestedScrollHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
        if (!isInEditMode()) {
            initWebView(context);
        }
    }


    @Override
    public WebBackForwardList restoreState(Bundle inState) {
        String url = getUrl();
        Logger.getInstance().e("getUrl(): " + url + ", restoreState: " + inState);
        return super.restoreState(inState);
    }

    @Override
    public void invalidate() {
        // After the normal invalidate, the callback listener is told the content changed, but only
        // once content has height and the client holds a live callback. The callback is cast to
        // WebActionListener, so it must implement that interface.
        super.invalidate();
        if (getContentHeight() > 0
                && webClient != null
                && webClient.getCallback() != null
                && webClient.getCallback().get() != null) {
            ((WebActionListener) webClient.getCallback().get()).onContentInvalidated();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        //move the progress with the webview
        progressBar.setTranslationY(t);

        if (scrollEndCallback != null) {
            // getContentHeight is in CSS pixels, so it is scaled by the system density to compare
            // with scroll values in device pixels.
            float contentHeight = getContentHeight() * Resources.getSystem().getDisplayMetrics().density;
            int buffer = 50;
            // Fires only while scrolling down and within 50 px of the end. Example: content 2000
            // at density 2 is 4000 px, and with a measured height of 1000 it fires once scrollY
            // reaches 2950. It fires on every further downward step, not just once.
            if (t > oldt && (getMeasuredHeight() + getScrollY() >= (int) Math.floor(contentHeight) - buffer)) {

                scrollEndCallback.onScrolledToEnd();
            }
        }
    }

    /**
     * Inflates and initializes the view, sets the client classes, user agent, etc.
     *
     * @param context App context
     */
    private void initWebView(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The progress-bar layout is inflated as a child of this WebView itself.
        inflater.inflate(R.layout.layout_webview_progress_bar, this);
        progressBar = (android.widget.ProgressBar) findViewById(R.id.pb_webview);

        CookieManager cookieManager = MainApplication.getAppComponent().prefs().getCookieManager();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // This method only exists from Lollipop on, so earlier versions keep the
            // CookieManager's default policy.
            cookieManager.setAcceptThirdPartyCookies(this, false);
        }


        setOverScrollMode(OVER_SCROLL_NEVER);
        WebSettings webSettings = getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        if (!NetworkChangeReceiver.isNetworkAvailable()) {
            //no internet - load from cache
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        //enable caching
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // The app cache lives in the application's cache directory.
        webSettings.setAppCachePath(context.getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setAppCacheEnabled(true);
        //prevent side scroll
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //set userAgentString
        webSettings.setUserAgentString(context.getString(R.string.user_agent, webSettings.getUserAgentString()));
        //implement clients
        webClient = new MainWebViewClient();
        chromeClient = new CustomWebChromeClient();
        setWebViewClient(webClient);
        setWebChromeClient(chromeClient);
        setHorizontalScrollBarEnabled(false);


        //software layer on KitKat and below
        if (Build.VERSION.SDK_INT <= 19) {
            // KitKat (API 19) and below render this view with a software layer.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        //no overlapping rendering on Nougat and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            forceHasOverlappingRendering(false);
        }
    }

    /**
     * Sets the cache mode for the current webView. Must be among the types mentioned in
     * {@link android.webkit.WebSettings}
     *
     * @param type the cache mode type
     */
    public void setCacheMode(int type) {
        getSettings().setCacheMode(type);
    }

    public void loadPage(String url) {
        // After starting the load, the same URL is handed to the client's handleUrl. notifyClient
        // is public, so other code can trigger that handling without loading.
        super.loadUrl(url);
        notifyClient(url);
    }

    public void notifyClient(String url) {
        getWebViewClient().handleUrl(this, url);
    }

    public MainWebViewClient getWebViewClient() {
        return webClient;
    }

    public CustomWebChromeClient getWebChromeClient() {
        return chromeClient;
    }

    public boolean getShouldClearHistory() {
        return shouldClearHistory;
    }

    public void setShouldClearHistory(boolean clear) {
        this.shouldClearHistory = clear;
    }

    public void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
            // The bar hides only at exactly 100 and reappears for any other value.
            progressBar.setVisibility(progress == 100 ? GONE : VISIBLE);
        }
    }

    /**
     * Sets a callback that is triggered from {@link #onScrollChanged(int, int, int, int)} when
     * the page is scrolled down to within a threshold of its end
     *
     * @param callback the callback for scrolledEnd
     */
    public void setOnScrolledEndCallback(ScrollEndCallback callback) {
        this.scrollEndCallback = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean returnValue = false;
        // The event is copied, so the offsets below do not alter the caller's event; the copy is
        // recycled before returning.
        MotionEvent ev = MotionEvent.obtain(event);
        final int action = MotionEventCompat.getActionMasked(ev);
        if (action == MotionEvent.ACTION_DOWN) {
            // A new gesture starts with no accumulated offset.
            nestedOffset = 0;
        }
        int eventY = (int) ev.getY();
        ev.offsetLocation(0, nestedOffset);

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up, i.e. when the content should scroll down.
                int deltaY = lastTouchY - eventY;
                // NestedPreScroll
                if (dispatchNestedPreScroll(0, deltaY, scrollOffset, scrollConsumed)) {
                    deltaY -= scrollOffset[1];
                    lastTouchY = eventY - scrollConsumed[1];
                    ev.offsetLocation(0, -scrollConsumed[1]);
                    nestedOffset += scrollConsumed[1];
                }
                returnValue = super.onTouchEvent(ev);

                // NestedScroll
                if (dispatchNestedScroll(0, scrollConsumed[1], 0, deltaY, scrollConsumed)) {
                    ev.offsetLocation(0, scrollConsumed[1]);
                    nestedOffset += scrollConsumed[1];
                    lastTouchY -= scrollConsumed[1];
                }
                break;
            case MotionEvent.ACTION_DOWN:
                returnValue = super.onTouchEvent(ev);
                lastTouchY = eventY;
                // start NestedScroll
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                returnValue = super.onTouchEvent(ev);
                // end NestedScroll
                stopNestedScroll();
                // Other actions, such as a second pointer going down, are not passed to the
                // WebView and return false.
                break;
        }
        ev.recycle();
        return returnValue;
    }

    /**
     * All NestedScrollingChild methods below only delegate to the helper, which tracks the parent
     * and does the dispatching.
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
    }


    /**
     * Interface for callback when scroll has reached the end of the page.
     */
    public interface ScrollEndCallback {

        /**
         * Callback for when main web view has scrolled to within bottom
         * threshold depending on the implementation
         */
        void onScrolledToEnd();
    }


}
