/*
 * Adapts ServiceModule.provideCombinedService to Dagger's Factory contract, feeding it an
 * AccountApi and a CatalogService from two providers and yielding an EnvironmentRouter. Nothing is
 * cached, so each get() can build a new router over whatever instances those providers hand out.
 */
package com.sybetia.customermobile.di.modules;

import com.sybetia.customermobile.network.AccountApi;
import com.sybetia.customermobile.network.CatalogService;
import com.sybetia.customermobile.network.EnvironmentRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Each get() combines the account and catalog APIs from their providers into an EnvironmentRouter
 * through ServiceModule. A null result throws NullPointerException.
 */
public final class ProvideRepositoryFactory implements Factory<EnvironmentRouter> {
  private final ServiceModule module;

  private final Provider<AccountApi> accountApiProvider;

  private final Provider<CatalogService> catalogServiceProvider;

  public ProvideRepositoryFactory(
      ServiceModule module,
      Provider<AccountApi> accountApiProvider,
      Provider<CatalogService> catalogServiceProvider) {
    // Without enabled assertions a null argument is stored as is and surfaces only as a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
    assert accountApiProvider != null;
    this.accountApiProvider = accountApiProvider;
    assert catalogServiceProvider != null;
    this.catalogServiceProvider = catalogServiceProvider;
  }

  @Override
  public EnvironmentRouter get() {
    // Argument order matters: the account API is fetched and passed first and the catalog service
    // second, matching the parameter order of provideCombinedService.
    return Preconditions.checkNotNull(
        module.provideCombinedService(accountApiProvider.get(), catalogServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EnvironmentRouter> create(
      ServiceModule module,
      Provider<AccountApi> accountApiProvider,
      Provider<CatalogService> catalogServiceProvider) {
    return new ProvideRepositoryFactory(module, accountApiProvider, catalogServiceProvider);
  }
}
