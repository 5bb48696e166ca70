/*
 * Dagger component whose only job is filling PushRegistrar fields with a PushApi.
 * RemoteServiceModule produces the PushApi from a Retrofit instance that ApiRetrofitFactory builds
 * out of Gson and an OkHttp client from NetworkModule. Every link is cached for the component's
 * lifetime. The Builder requires NetworkModule and AppContextModule and creates
 * RemoteServiceModule itself.
 */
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

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

public final class DaggerPushComponent implements PushInjector {
    private javax.inject.Provider<com.google.gson.Gson> gsonProvider;

    private javax.inject.Provider<OkHttpClient> okHttpClientProvider;

    private javax.inject.Provider<Retrofit> apiRetrofitProvider;

    private javax.inject.Provider<PushApi> pushApiProvider;

    private dagger.MembersInjector<PushRegistrar> pushRegistrarMembersInjector;

    private javax.inject.Provider<Context> contextProvider;

    private DaggerPushComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        this.gsonProvider =
                dagger.internal.DoubleCheck.provider(GsonFactory.create(builder.networkModule));

        // This client comes from HttpClientFactory over the network module alone, through a
        // provider separate from those in DaggerAppModuleComponent.
        this.okHttpClientProvider =
                dagger.internal.DoubleCheck.provider(HttpClientFactory.create(builder.networkModule));

        this.apiRetrofitProvider =
                dagger.internal.DoubleCheck.provider(
                        ApiRetrofitFactory.create(
                                builder.networkModule, this.gsonProvider, this.okHttpClientProvider));

        this.pushApiProvider =
                dagger.internal.DoubleCheck.provider(
                        RemoteServiceFactory.create(
                                builder.remoteServiceModule, this.apiRetrofitProvider));

        this.pushRegistrarMembersInjector =
                PushRegistrarMembersInjector.create(this.pushApiProvider);

        this.contextProvider =
                dagger.internal.DoubleCheck.provider(ContextFactory.create(builder.appContextModule));
    }

    @Override
    public void inject(PushRegistrar registrar) {
        // Creation is lazy: the first registrar injected triggers building Gson, the client,
        // Retrofit and PushApi, and later registrars reuse them.
        this.pushRegistrarMembersInjector.injectMembers(registrar);
    }

    public static final class Builder {
        private NetworkModule networkModule;

        private RemoteServiceModule remoteServiceModule;

        private AppContextModule appContextModule;

        private Builder() {
        }

        public PushInjector build() {
            if (networkModule == null) {
                throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
            }
            // RemoteServiceModule has no setter, so build() always supplies a new one.
            if (remoteServiceModule == null) {
                this.remoteServiceModule = new RemoteServiceModule();
            }
            if (appContextModule == null) {
                throw new IllegalStateException(AppContextModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerPushComponent(this);
        }

        public Builder networkModule(NetworkModule networkModule) {
            // Null is rejected here, so build() only sees null for a module that was never set.
            this.networkModule = dagger.internal.Preconditions.checkNotNull(networkModule);
            return this;
        }

        public Builder appContextModule(AppContextModule appContextModule) {
            this.appContextModule = dagger.internal.Preconditions.checkNotNull(appContextModule);
            return this;
        }
    }
}
