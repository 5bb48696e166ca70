/*
 * Prepares cookie handling for both the WebView stack and java.net. It turns on cookie acceptance
 * in Android's CookieManager, then creates a WebCookieJar and sets it as the JVM default
 * CookieHandler.
 */
package com.sybetia.customermobile.di.modules;

import android.app.Application;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.sybetia.customermobile.network.WebCookieJar;

import java.net.CookieHandler;
import java.net.CookiePolicy;

public class CookieModule {

    WebCookieJar provideCookieManager(Application application) {
        // Before API 21, CookieSyncManager has to be created before CookieManager is used; on 21
        // and later this step is skipped.
        if (Build.VERSION.SDK_INT < 21)
            CookieSyncManager.createInstance(application);
        CookieManager.getInstance().setAcceptCookie(true);
        WebCookieJar webCookieJar = new WebCookieJar(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        // setDefault is process-wide, so java.net code that consults CookieHandler.getDefault()
        // uses this jar from then on.
        CookieHandler.setDefault(webCookieJar);
        return webCookieJar;
    }
}
