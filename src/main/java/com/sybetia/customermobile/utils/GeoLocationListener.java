/*
 * Passes location updates into a web page by running JavaScript in a WebView, which it holds
 * weakly so the listener does not keep the view alive. onLocationChanged picks the script by the
 * current url: a storeLanding.jsp page gets the coordinates through a direct geoSuccess call, and
 * any other page gets them through a pubsub event. Once the script has run, the url is cleared.
 * Only one update is delivered per setUrl call; later updates are logged and skipped.
 */
package com.sybetia.customermobile.utils;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.sybetia.customermobile.utils.logging.Logger;

import java.lang.ref.WeakReference;

public class GeoLocationListener implements LocationListener {
    private WeakReference<WebView> webViewRef;
    private String url;

    public GeoLocationListener(WebView webView, String url) {
        webViewRef = new WeakReference<>(webView);
        this.url = url;
    }

    public void setWebView(WebView webView) {
        this.webViewRef = new WeakReference<>(webView);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (webViewRef.get() != null && !TextUtils.isEmpty(url)) {
            String script;
            if (url.matches("^(http|https)://([\\w\\._\\+-]+)/info/storeLanding.jsp(.*)$")) {
                script = "LC.storeLanding.StoreDistance.geoSuccess({ coords: { longitude:" + location.getLongitude()
                        + ", latitude:" + location.getLatitude() + " } })";
            } else {
                script = "LC.pubsub.trigger('store/detail.receiveGeoLocation', { coords:{ latitude:" + location.getLatitude()
                        + ", longitude:" + location.getLongitude() + "}})";
            }
            webViewRef.get().evaluateJavascript(script, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    onScriptResult(s);
                }
                public void onScriptResult(String result) {
                    // This clears the listener's own url field, so the next onLocationChanged
                    // takes the skip branch until setUrl is called again.
                    url = null; // clear url when execution is finish
                }
            });
        } else {
            Logger.getInstance().logWarning("skipped as webView is destroyed or url is null, url: " + url);
        }
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }
}
