/*
 * Adapts ServiceModule to Dagger's Factory interface so the graph can ask for a SearchApi; the
 * module and the Retrofit provider are fixed at construction and asserted non-null.
 */
package com.sybetia.customermobile.di.modules;

import com.sybetia.customermobile.network.SearchApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Each get() pulls a Retrofit from the provider and creates a new SearchApi proxy through
 * ServiceModule. A null result throws NullPointerException.
 */
public final class ProvideApiServiceFactory implements Factory<SearchApi> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProvideApiServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SearchApi get() {
    // The Retrofit is fetched again from its provider on every call and passed to
    // provideCartService; whether that Retrofit is shared depends on the provider's scoping.
    return Preconditions.checkNotNull(
        module.provideCartService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchApi> create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ProvideApiServiceFactory(module, retrofitProvider);
  }
}
