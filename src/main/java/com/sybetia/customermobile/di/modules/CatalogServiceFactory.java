/*
 * Supplies CatalogService to the graph by delegating to ServiceModule with a Retrofit from the
 * injected provider.
 */
package com.sybetia.customermobile.di.modules;

import com.sybetia.customermobile.network.CatalogService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class CatalogServiceFactory implements Factory<CatalogService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * The constructor stores the module and the Retrofit provider; get() combines them through
   * ServiceModule.provideCatalogService.
   */
  public CatalogServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CatalogService get() {
    // Each call asks the provider for a Retrofit and has the module create a CatalogService from
    // it, so the service uses that Retrofit's base URL, client and converter. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCatalogService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CatalogService> create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new CatalogServiceFactory(module, retrofitProvider);
  }
}
