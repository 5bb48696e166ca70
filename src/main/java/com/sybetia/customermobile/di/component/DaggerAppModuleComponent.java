package com.sybetia.customermobile.di.component;

import android.app.Application;
import android.content.Context;

import com.github.seanzor.prefhelper.SharedPrefHelper;
import com.sybetia.customermobile.MainApplication;
import com.sybetia.customermobile.MainApplication_MembersInjector;
import com.sybetia.customermobile.di.modules.ApplicationFactory;
import com.sybetia.customermobile.di.modules.AppContextModule;
import com.sybetia.customermobile.di.modules.AuthRetrofitFactory;
import com.sybetia.customermobile.di.modules.CdnRetrofitFactory;
import com.sybetia.customermobile.di.modules.ContextFactory;
import com.sybetia.customermobile.di.modules.CookieHttpClientFactory;
import com.sybetia.customermobile.di.modules.CookieManagerFactory;
import com.sybetia.customermobile.di.modules.CookieModule;
import com.sybetia.customermobile.di.modules.GsonFactory;
import com.sybetia.customermobile.di.modules.LoggingHttpClientFactory;
import com.sybetia.customermobile.di.modules.MainApplicationFactory;
import com.sybetia.customermobile.di.modules.MemoryCacheFactory;
import com.sybetia.customermobile.di.modules.MemoryCacheModule;
import com.sybetia.customermobile.di.modules.NetworkModule;
import com.sybetia.customermobile.di.modules.ProvideHttpClientFactory;
import com.sybetia.customermobile.di.modules.ProvideOkHttpClientFactory;
import com.sybetia.customermobile.di.modules.ProvideRetrofitFactory;
import com.sybetia.customermobile.di.modules.RetrofitFactory;
import com.sybetia.customermobile.di.modules.SecurePrefsModule;
import com.sybetia.customermobile.di.modules.SharedPrefHelperFactory;
import com.sybetia.customermobile.network.WebCookieJar;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.AppPrefsMembersInjector;
import com.sybetia.customermobile.utils.ExpiringCache;

import g.m;

import okhttp3.OkHttpClient;

/**
 * Root component. It builds preferences, cookies, cache, Gson and four HTTP client and Retrofit
 * pairs from AppContextModule and NetworkModule, and exposes them through AppComponent.
 */
public final class DaggerAppModuleComponent implements AppComponent {
    private javax.a.a_2<Application> applicationProvider;

    private javax.a.a_2<SharedPrefHelper> sharedPrefHelperProvider;

    private b.a_2<MainApplication> mainApplicationMembersInjector;

    private javax.a.a_2<Context> contextProvider;

    private javax.a.a_2<WebCookieJar> webCookieJarProvider;

    private javax.a.a_2<ExpiringCache> expiringCacheProvider;

    private b.a_2<AppPrefs> appPrefsMembersInjector;

    private javax.a.a_2<MainApplication> mainApplicationProvider;

    private javax.a.a_2<com.google.a.f_2> gsonProvider;

    private javax.a.a_2<OkHttpClient> cookieHttpClientProvider;

    private javax.a.a_2<m> retrofitMainProvider;

    private javax.a.a_2<OkHttpClient> httpClientProvider;

    private javax.a.a_2<m> retrofitAuthProvider;

    private javax.a.a_2<OkHttpClient> okHttpClientProvider;

    private javax.a.a_2<m> retrofitCartProvider;

    private javax.a.a_2<OkHttpClient> loggingHttpClientProvider;

    private javax.a.a_2<m> retrofitSearchProvider;

    private DaggerAppModuleComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters, because factories receive the provider fields as they are at call time.
     * applicationProvider must exist before the preference, cookie, cache and client factories,
     * and gsonProvider plus each client must exist before its Retrofit.
     */
    private void initialize(final Builder builder) {

        // applicationProvider and mainApplicationProvider both come from appContextModule, but
        // through different factories and as separate providers.
        this.applicationProvider =
                b.a.a_2.a(ApplicationFactory.create(builder.appContextModule));

        this.sharedPrefHelperProvider =
                b.a.a_2.a(SharedPrefHelperFactory.create(builder.securePrefsModule, this.applicationProvider));

        this.mainApplicationMembersInjector =
                MainApplication_MembersInjector.create(this.sharedPrefHelperProvider);

        this.contextProvider =
                b.a.a_2.a(ContextFactory.create(builder.appContextModule));

        // The cookie jar is shared by AppPrefs and by both cookie-aware clients below.
        this.webCookieJarProvider =
                b.a.a_2.a(CookieManagerFactory.create(builder.cookieModule, this.applicationProvider));

        this.expiringCacheProvider =
                b.a.a_2.a(MemoryCacheFactory.create(builder.memoryCacheModule, this.applicationProvider));

        this.appPrefsMembersInjector =
                AppPrefsMembersInjector.create(
                        this.contextProvider,
                        this.sharedPrefHelperProvider,
                        this.webCookieJarProvider,
                        this.expiringCacheProvider);

        this.mainApplicationProvider =
                b.a.a_2.a(MainApplicationFactory.create(builder.appContextModule));

        this.gsonProvider =
                b.a.a_2.a(GsonFactory.create(builder.networkModule));

        // cookieHttpClientProvider and okHttpClientProvider take the same inputs through different
        // factories, and each feeds a different Retrofit.
        this.cookieHttpClientProvider =
                b.a.a_2.a(
                        CookieHttpClientFactory.create(
                                builder.networkModule, this.applicationProvider, this.webCookieJarProvider));

        // Pairing: retrofitMain uses the cookie client, retrofitAuth the plain client,
        // retrofitCart the okHttp client and retrofitSearch the logging client, all with one Gson.
        // All clients share one type and all Retrofits another, so only the fields passed keep the
        // pairs apart.
        this.retrofitMainProvider =
                b.a.a_2.a(
                        CdnRetrofitFactory.create(
                                builder.networkModule, this.gsonProvider, this.cookieHttpClientProvider));

        this.httpClientProvider =
                b.a.a_2.a(ProvideHttpClientFactory.create(builder.networkModule));

        this.retrofitAuthProvider =
                b.a.a_2.a(
                        RetrofitFactory.create(builder.networkModule, this.gsonProvider, this.httpClientProvider));

        this.okHttpClientProvider =
                b.a.a_2.a(
                        ProvideOkHttpClientFactory.create(
                                builder.networkModule, this.applicationProvider, this.webCookieJarProvider));

        this.retrofitCartProvider =
                b.a.a_2.a(
                        ProvideRetrofitFactory.create(
                                builder.networkModule, this.gsonProvider, this.okHttpClientProvider));

        this.loggingHttpClientProvider =
                b.a.a_2.a(LoggingHttpClientFactory.create(builder.networkModule));

        this.retrofitSearchProvider =
                b.a.a_2.a(
                        AuthRetrofitFactory.create(
                                builder.networkModule, this.gsonProvider, this.loggingHttpClientProvider));
    }

    @Override
    public void inject(MainApplication app) {
        this.mainApplicationMembersInjector.a(app);
    }

    @Override
    public void inject(AppPrefs appPrefs) {
        this.appPrefsMembersInjector.a(appPrefs);
    }

    @Override
    public Context context() {
        return contextProvider.b();
    }

    @Override
    public MainApplication application() {
        return mainApplicationProvider.b();
    }

    @Override
    public SharedPrefHelper sharedPrefHelper() {
        return sharedPrefHelperProvider.b();
    }

    @Override
    public WebCookieJar prefs() {
        return webCookieJarProvider.b();
    }

    /**
     * Returns the same client that retrofitMain is built on.
     */
    @Override
    public OkHttpClient okHttpClient() {
        return cookieHttpClientProvider.b();
    }

    @Override
    public m retrofitMain() {
        return retrofitMainProvider.b();
    }

    @Override
    public m retrofitAuth() {
        return retrofitAuthProvider.b();
    }

    @Override
    public m retrofitCart() {
        return retrofitCartProvider.b();
    }

    @Override
    public m retrofitSearch() {
        return retrofitSearchProvider.b();
    }

    public static final class Builder {
        private AppContextModule appContextModule;

        private SecurePrefsModule securePrefsModule;

        private CookieModule cookieModule;

        private MemoryCacheModule memoryCacheModule;

        private NetworkModule networkModule;

        private Builder() {
        }

        /**
         * appContextModule and networkModule are required. The other three modules have no setters
         * and are always created here.
         */
        public AppComponent build() {
            if (appContextModule == null) {
                throw new IllegalStateException(AppContextModule.class.getCanonicalName() + " must be set");
            }
            if (this.securePrefsModule == null) {
                this.securePrefsModule = new SecurePrefsModule();
            }
            if (this.cookieModule == null) {
                this.cookieModule = new CookieModule();
            }
            if (this.memoryCacheModule == null) {
                this.memoryCacheModule = new MemoryCacheModule();
            }
            if (this.networkModule == null) {
                throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppModuleComponent(this);
        }

        public Builder appContextModule(AppContextModule appContextModule) {
            this.appContextModule = b.a.c_2.a(appContextModule);
            return this;
        }

        public Builder networkModule(NetworkModule networkModule) {
            this.networkModule = b.a.c_2.a(networkModule);
            return this;
        }
    }
}
