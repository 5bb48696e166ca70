/*
 * Dagger component implementing AppComponent: it creates the application-wide objects from five
 * modules and exposes them through that interface's accessors. initialize() builds cached
 * providers in dependency order. It starts from the Application and Context supplied by
 * AppContextModule, then adds preferences, the cookie jar, a memory cache, Gson, four OkHttp
 * clients and four Retrofit instances, each paired with one client. The two inject methods fill
 * MainApplication and AppPrefs fields from the same providers. Every accessor calls get() on a
 * DoubleCheck provider, so repeated calls on one component return one instance.
 */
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

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

public final class DaggerAppModuleComponent implements AppComponent {
    private javax.inject.Provider<Application> applicationProvider;

    private javax.inject.Provider<SharedPrefHelper> sharedPrefHelperProvider;

    private dagger.MembersInjector<MainApplication> mainApplicationMembersInjector;

    private javax.inject.Provider<Context> contextProvider;

    private javax.inject.Provider<WebCookieJar> webCookieJarProvider;

    private javax.inject.Provider<ExpiringCache> expiringCacheProvider;

    private dagger.MembersInjector<AppPrefs> appPrefsMembersInjector;

    private javax.inject.Provider<MainApplication> mainApplicationProvider;

    private javax.inject.Provider<com.google.gson.Gson> gsonProvider;

    private javax.inject.Provider<OkHttpClient> cookieHttpClientProvider;

    private javax.inject.Provider<Retrofit> retrofitMainProvider;

    private javax.inject.Provider<OkHttpClient> httpClientProvider;

    private javax.inject.Provider<Retrofit> retrofitAuthProvider;

    private javax.inject.Provider<OkHttpClient> okHttpClientProvider;

    private javax.inject.Provider<Retrofit> retrofitCartProvider;

    private javax.inject.Provider<OkHttpClient> loggingHttpClientProvider;

    private javax.inject.Provider<Retrofit> retrofitSearchProvider;

    private DaggerAppModuleComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // The Application provider comes first because the preference helper, cookie jar, memory
        // cache and two of the HTTP clients depend on it.
        this.applicationProvider =
                dagger.internal.DoubleCheck.provider(ApplicationFactory.create(builder.appContextModule));

        this.sharedPrefHelperProvider =
                dagger.internal.DoubleCheck.provider(SharedPrefHelperFactory.create(builder.securePrefsModule, this.applicationProvider));

        // MainApplication receives only the preference helper.
        this.mainApplicationMembersInjector =
                MainApplication_MembersInjector.create(this.sharedPrefHelperProvider);

        this.contextProvider =
                dagger.internal.DoubleCheck.provider(ContextFactory.create(builder.appContextModule));

        this.webCookieJarProvider =
                dagger.internal.DoubleCheck.provider(CookieManagerFactory.create(builder.cookieModule, this.applicationProvider));

        this.expiringCacheProvider =
                dagger.internal.DoubleCheck.provider(MemoryCacheFactory.create(builder.memoryCacheModule, this.applicationProvider));

        // AppPrefs gets the context, preference helper, cookie jar and memory cache. The memory
        // cache is reachable only through this injector, since no accessor returns it.
        this.appPrefsMembersInjector =
                AppPrefsMembersInjector.create(
                        this.contextProvider,
                        this.sharedPrefHelperProvider,
                        this.webCookieJarProvider,
                        this.expiringCacheProvider);

        this.mainApplicationProvider =
                dagger.internal.DoubleCheck.provider(MainApplicationFactory.create(builder.appContextModule));

        // One cached Gson instance is shared by all four Retrofit instances.
        this.gsonProvider =
                dagger.internal.DoubleCheck.provider(GsonFactory.create(builder.networkModule));

        // This client and the one behind retrofitCart are both built with the same cached cookie
        // jar that prefs() returns.
        this.cookieHttpClientProvider =
                dagger.internal.DoubleCheck.provider(
                        CookieHttpClientFactory.create(
                                builder.networkModule, this.applicationProvider, this.webCookieJarProvider));

        // The Retrofit instance returned by retrofitMain() is built by CdnRetrofitFactory over the
        // cookie client.
        this.retrofitMainProvider =
                dagger.internal.DoubleCheck.provider(
                        CdnRetrofitFactory.create(
                                builder.networkModule, this.gsonProvider, this.cookieHttpClientProvider));

        this.httpClientProvider =
                dagger.internal.DoubleCheck.provider(ProvideHttpClientFactory.create(builder.networkModule));

        // The auth Retrofit uses RetrofitFactory with the client from ProvideHttpClientFactory,
        // which receives neither the application nor the cookie jar.
        this.retrofitAuthProvider =
                dagger.internal.DoubleCheck.provider(
                        RetrofitFactory.create(builder.networkModule, this.gsonProvider, this.httpClientProvider));

        this.okHttpClientProvider =
                dagger.internal.DoubleCheck.provider(
                        ProvideOkHttpClientFactory.create(
                                builder.networkModule, this.applicationProvider, this.webCookieJarProvider));

        this.retrofitCartProvider =
                dagger.internal.DoubleCheck.provider(
                        ProvideRetrofitFactory.create(
                                builder.networkModule, this.gsonProvider, this.okHttpClientProvider));

        // The search Retrofit below is built by AuthRetrofitFactory over this client, which also
        // takes only the network module.
        this.loggingHttpClientProvider =
                dagger.internal.DoubleCheck.provider(LoggingHttpClientFactory.create(builder.networkModule));

        this.retrofitSearchProvider =
                dagger.internal.DoubleCheck.provider(
                        AuthRetrofitFactory.create(
                                builder.networkModule, this.gsonProvider, this.loggingHttpClientProvider));
    }

    @Override
    public void inject(MainApplication app) {
        this.mainApplicationMembersInjector.injectMembers(app);
    }

    @Override
    public void inject(AppPrefs appPrefs) {
        this.appPrefsMembersInjector.injectMembers(appPrefs);
    }

    @Override
    public Context getContext() {
        // Nothing is created in initialize(). The first accessor or inject call builds the
        // requested object and its dependencies, and later calls reuse them.
        return contextProvider.get();
    }

    @Override
    public MainApplication application() {
        return mainApplicationProvider.get();
    }

    @Override
    public SharedPrefHelper sharedPrefHelper() {
        return sharedPrefHelperProvider.get();
    }

    @Override
    public WebCookieJar prefs() {
        return webCookieJarProvider.get();
    }

    @Override
    public OkHttpClient okHttpClient() {
        // Returns the cookie client that backs retrofitMain, not okHttpClientProvider, which only
        // feeds retrofitCart.
        return cookieHttpClientProvider.get();
    }

    @Override
    public Retrofit retrofitMain() {
        return retrofitMainProvider.get();
    }

    @Override
    public Retrofit retrofitAuth() {
        return retrofitAuthProvider.get();
    }

    @Override
    public Retrofit retrofitCart() {
        return retrofitCartProvider.get();
    }

    @Override
    public Retrofit retrofitSearch() {
        return retrofitSearchProvider.get();
    }

    /**
     * Only AppContextModule and NetworkModule have setters. build() always creates the other three
     * modules with their no-argument constructors.
     */
    public static final class Builder {
        private AppContextModule appContextModule;

        private SecurePrefsModule securePrefsModule;

        private CookieModule cookieModule;

        private MemoryCacheModule memoryCacheModule;

        private NetworkModule networkModule;

        private Builder() {
        }

        public AppComponent build() {
            // Checks run in order, so a missing context module is reported before defaults are
            // filled in, and a missing network module after.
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
            // Null is rejected when set, so build() only sees null for modules that were never
            // set.
            this.appContextModule = dagger.internal.Preconditions.checkNotNull(appContextModule);
            return this;
        }

        public Builder networkModule(NetworkModule networkModule) {
            this.networkModule = dagger.internal.Preconditions.checkNotNull(networkModule);
            return this;
        }
    }
}
