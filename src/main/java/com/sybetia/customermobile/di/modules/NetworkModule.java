package com.sybetia.customermobile.di.modules;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sybetia.customermobile.network.WebCookieJar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * HTTP clients and Retrofit instances. The API, search and push Retrofits resolve against the base
 * URL given here; geocoding and WeChat have their own hosts.
 *
 * With the system property backend.url set, every client sends each request to that URL instead,
 * with the same path and query, and names the original host and scheme in the X-Forwarded-Host and
 * X-Forwarded-Proto headers.
 */
public class NetworkModule {
    private static final String GEOCODING_URL = "https://nominatim.openstreetmap.org/";
    private static final String WECHAT_URL = "https://api.weixin.qq.com/sns/oauth2/";

    private final String baseUrl;

    public NetworkModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    Gson provideGson() {
        return new GsonBuilder().create();
    }

    /**
     * Shares its cookies with the web views through the cookie jar.
     */
    OkHttpClient provideOkHttpClient(Application application, WebCookieJar webCookieJar) {
        return newClient()
                .cookieJar(cookieJar(webCookieJar))
                .build();
    }

    /**
     * Like provideOkHttpClient, but redirects reach the caller.
     */
    OkHttpClient createNoRedirectClient(Application application, WebCookieJar webCookieJar) {
        return newClient()
                .cookieJar(cookieJar(webCookieJar))
                .followRedirects(false)
                .followSslRedirects(false)
                .build();
    }

    OkHttpClient provideHttpClient() {
        return newClient().build();
    }

    OkHttpClient createWebClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return newClient()
                .addInterceptor(logging)
                .build();
    }

    OkHttpClient createTimeoutClient() {
        return newClient()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    Retrofit createApiRetrofit(Gson gson, OkHttpClient client) {
        return newRetrofit(baseUrl, gson, client);
    }

    Retrofit createSearchRetrofit(Gson gson, OkHttpClient client) {
        return newRetrofit(baseUrl, gson, client);
    }

    Retrofit createCmsRetrofit(Gson gson, OkHttpClient client) {
        return newRetrofit(baseUrl, gson, client);
    }

    Retrofit createGeocodingRetrofit(Gson gson, OkHttpClient client) {
        return newRetrofit(GEOCODING_URL, gson, client);
    }

    Retrofit createWeChatRetrofit(Gson gson, OkHttpClient client) {
        return newRetrofit(WECHAT_URL, gson, client);
    }

    private static Retrofit newRetrofit(String url, Gson gson, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    private static OkHttpClient.Builder newClient() {
        return new OkHttpClient.Builder().addInterceptor(BACKEND_URL);
    }

    /**
     * The app's own URL of the request this thread is sending to backend.url.
     */
    private static final ThreadLocal<HttpUrl> APP_URL = new ThreadLocal<>();

    /**
     * Sends the request to backend.url when that property is set. The property is read on each
     * request.
     */
    private static final Interceptor BACKEND_URL = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String backendUrl = System.getProperty("backend.url");
            if (backendUrl == null || backendUrl.isEmpty()) {
                return chain.proceed(request);
            }
            HttpUrl backend = HttpUrl.parse(backendUrl);
            HttpUrl url = request.url();
            APP_URL.set(url);
            try {
                // in java.net.URI's form, which percent-encodes what a strict server refuses ("|")
                return chain.proceed(request.newBuilder()
                        .url(HttpUrl.get(url.uri()).newBuilder().scheme(backend.scheme()).host(backend.host()).port(backend.port()).build())
                        .header("X-Forwarded-Host", url.host())
                        .header("X-Forwarded-Proto", url.scheme())
                        .build());
            } finally {
                APP_URL.remove();
            }
        }
    };

    /**
     * OkHttp cookies are read from and written to the WebCookieJar, as Cookie and Set-Cookie
     * headers.
     */
    private static CookieJar cookieJar(final WebCookieJar webCookieJar) {
        return new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                List<String> setCookies = new ArrayList<>();
                for (Cookie cookie : cookies) {
                    setCookies.add(cookie.toString());
                }
                try {
                    webCookieJar.put(url.uri(), Collections.singletonMap("Set-Cookie", setCookies));
                    // the app reads its cookies under its own URLs, not the backend's
                    if (APP_URL.get() != null) {
                        webCookieJar.put(APP_URL.get().uri(), Collections.singletonMap("Set-Cookie", setCookies));
                    }
                } catch (IOException ignored) {
                }
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                List<Cookie> cookies = new ArrayList<>();
                try {
                    Map<String, List<String>> headers =
                            webCookieJar.get(url.uri(), Collections.<String, List<String>>emptyMap());
                    for (List<String> values : headers.values()) {
                        for (String value : values) {
                            for (String pair : value.split(";")) {
                                Cookie cookie = Cookie.parse(url, pair.trim());
                                if (cookie != null) {
                                    cookies.add(cookie);
                                }
                            }
                        }
                    }
                } catch (IOException ignored) {
                }
                return cookies;
            }
        };
    }
}
