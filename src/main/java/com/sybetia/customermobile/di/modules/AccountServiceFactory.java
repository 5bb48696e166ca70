/*
 * Supplies the account API to the Dagger graph: get() takes a Retrofit from the injected provider,
 * passes it to ServiceModule.provideAccountService, and turns a null result into a
 * NullPointerException. The factory keeps no instance, so each get() calls the provider and the
 * module again.
 */
package com.sybetia.customermobile.di.modules;

import com.sybetia.customermobile.network.AccountApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class AccountServiceFactory implements Factory<AccountApi> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AccountServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    // These asserts only run when assertions are enabled, so a null module or provider may only
    // fail at the first get().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccountApi get() {
    return Preconditions.checkNotNull(
        module.provideAccountService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountApi> create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new AccountServiceFactory(module, retrofitProvider);
  }
}
