package com.sybetia.customermobile.di.component;

import android.content.Context;

import com.sybetia.customermobile.di.modules.ApiRetrofitFactory;
import com.sybetia.customermobile.di.modules.AppContextModule;
import com.sybetia.customermobile.di.modules.ContextFactory;
import com.sybetia.customermobile.di.modules.GsonFactory;
import com.sybetia.customermobile.di.modules.HttpClientFactory;
import com.sybetia.customermobile.di.modules.NetworkModule;
import com.sybetia.customermobile.di.modules.RemoteServiceFactory;
import com.sybetia.customermobile.di.modules.RemoteServiceModule;
import com.sybetia.customermobile.network.PushApi;
import com.sybetia.customermobile.push.PushRegistrar;
import com.sybetia.customermobile.push.PushRegistrarMembersInjector;

import g.m;

import okhttp3.OkHttpClient;

/**
 * Injects PushRegistrar with a push API built from its own Gson, HTTP client and Retrofit
 * providers, all created from NetworkModule.
 */
public final class DaggerPushComponent implements PushInjector {
    private javax.a.a_2<com.google.a.f_2> gsonProvider;

    private javax.a.a_2<OkHttpClient> okHttpClientProvider;

    private javax.a.a_2<m> apiRetrofitProvider;

    private javax.a.a_2<PushApi> pushApiProvider;

    private b.a_2<PushRegistrar> pushRegistrarMembersInjector;

    private javax.a.a_2<Context> contextProvider;

    private DaggerPushComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters. Gson and the client must be assigned before apiRetrofitProvider, and that
     * must exist before pushApiProvider and the injector.
     */
    private void initialize(final Builder builder) {

        this.gsonProvider =
                b.a.a_2.a(GsonFactory.create(builder.networkModule));

        this.okHttpClientProvider =
                b.a.a_2.a(HttpClientFactory.create(builder.networkModule));

        this.apiRetrofitProvider =
                b.a.a_2.a(
                        ApiRetrofitFactory.create(
                                builder.networkModule, this.gsonProvider, this.okHttpClientProvider));

        this.pushApiProvider =
                b.a.a_2.a(
                        RemoteServiceFactory.create(
                                builder.remoteServiceModule, this.apiRetrofitProvider));

        this.pushRegistrarMembersInjector =
                PushRegistrarMembersInjector.create(this.pushApiProvider);

        this.contextProvider =
                b.a.a_2.a(ContextFactory.create(builder.appContextModule));
    }

    @Override
    public void inject(PushRegistrar registrar) {
        this.pushRegistrarMembersInjector.a(registrar);
    }

    public static final class Builder {
        private NetworkModule networkModule;

        private RemoteServiceModule remoteServiceModule;

        private AppContextModule appContextModule;

        private Builder() {
        }

        /**
         * networkModule and appContextModule are required. remoteServiceModule has no setter and
         * is always a new RemoteServiceModule.
         */
        public PushInjector build() {
            if (networkModule == null) {
                throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
            }
            if (remoteServiceModule == null) {
                this.remoteServiceModule = new RemoteServiceModule();
            }
            if (appContextModule == null) {
                throw new IllegalStateException(AppContextModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerPushComponent(this);
        }

        public Builder networkModule(NetworkModule networkModule) {
            this.networkModule = b.a.c_2.a(networkModule);
            return this;
        }

        public Builder appContextModule(AppContextModule appContextModule) {
            this.appContextModule = b.a.c_2.a(appContextModule);
            return this;
        }
    }
}
