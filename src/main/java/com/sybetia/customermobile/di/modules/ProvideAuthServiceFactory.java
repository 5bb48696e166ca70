/*
 * Adapts ServiceModule.provideOrderService to Dagger's Factory contract for ReverseGeocodeApi,
 * with create() as the static way to build the factory. The class caches no instance, so whether
 * callers share one ReverseGeocodeApi depends on how this factory is wrapped.
 */
package com.sybetia.customermobile.di.modules;

import com.sybetia.customermobile.network.ReverseGeocodeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Each get() pulls a Retrofit from the provider and creates a new ReverseGeocodeApi proxy through
 * ServiceModule. A null result throws NullPointerException.
 */
public final class ProvideAuthServiceFactory implements Factory<ReverseGeocodeApi> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProvideAuthServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    // These asserts run only when the VM enables assertions; otherwise a null module is stored and
    // fails later as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ReverseGeocodeApi get() {
    return Preconditions.checkNotNull(
        module.provideOrderService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReverseGeocodeApi> create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ProvideAuthServiceFactory(module, retrofitProvider);
  }
}
