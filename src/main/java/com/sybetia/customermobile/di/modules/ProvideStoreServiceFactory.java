/*
 * Adapts ServiceModule.provideSearchService to Dagger's Factory contract, yielding an
 * AccessTokenApi from whichever Retrofit the provider supplies, so the result depends on that
 * Retrofit binding.
 */
package com.sybetia.customermobile.di.modules;

import com.sybetia.customermobile.network.AccessTokenApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Each get() pulls a Retrofit from the provider and creates a new AccessTokenApi proxy through
 * ServiceModule. A null result throws NullPointerException.
 */
public final class ProvideStoreServiceFactory implements Factory<AccessTokenApi> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProvideStoreServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    // These asserts run only with assertions enabled.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccessTokenApi get() {
    // The Retrofit is fetched first; an exception from its provider propagates out of get() before
    // the module is called.
    return Preconditions.checkNotNull(
        module.provideSearchService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccessTokenApi> create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ProvideStoreServiceFactory(module, retrofitProvider);
  }
}
