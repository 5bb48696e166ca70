package com.sybetia.customermobile.network;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieSyncManager;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Keeps the cookies of HTTP calls in the WebView cookie manager, so that web pages and API calls
 * share one session. Set-Cookie headers refused by the policy are dropped.
 */
public class WebCookieJar extends CookieManager {
    private final CookiePolicy cookiePolicy;

    public WebCookieJar(CookieStore store, CookiePolicy cookiePolicy) {
        super(store, cookiePolicy);
        this.cookiePolicy = cookiePolicy;
    }

    public android.webkit.CookieManager getCookieManager() {
        return android.webkit.CookieManager.getInstance();
    }

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        for (Map.Entry<String, List<String>> header : responseHeaders.entrySet()) {
            if (!"Set-Cookie".equalsIgnoreCase(header.getKey())) {
                continue;
            }
            for (String setCookie : header.getValue()) {
                HttpCookie cookie = HttpCookie.parse(setCookie).get(0);
                // a cookie without a domain belongs to the host that set it ("localhost" reads as
                // "localhost.local")
                if (cookie.getDomain() == null) {
                    cookie.setDomain(uri.getHost().contains(".") ? uri.getHost() : uri.getHost() + ".local");
                }
                if (cookiePolicy.shouldAccept(uri, cookie)) {
                    getCookieManager().setCookie(uri.toString(), setCookie);
                }
            }
        }
    }

    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) throws IOException {
        String cookies = getCookieManager().getCookie(uri.toString());
        if (cookies == null || cookies.isEmpty()) {
            return Collections.emptyMap();
        }
        return Collections.singletonMap("Cookie", Collections.singletonList(cookies));
    }

    /**
     * Value of one cookie sent to the domain, or null. A domain without a scheme is read as https.
     */
    public String getCookieValue(String domain, String name) {
        String cookies = getCookieManager().getCookie(domain.contains("://") ? domain : "https://" + domain);
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(name)) {
                    return pair[1];
                }
            }
        }
        return null;
    }

    /**
     * Drops every cookie, which ends the session with the site.
     */
    public void clearCookies(Context context) {
        if (Build.VERSION.SDK_INT >= 21) {
            getCookieManager().removeAllCookies(null);
            getCookieManager().flush();
        } else {
            CookieSyncManager.createInstance(context);
            getCookieManager().removeAllCookie();
        }
    }
}
