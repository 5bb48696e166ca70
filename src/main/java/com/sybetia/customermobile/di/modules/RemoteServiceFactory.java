/*
 * Supplies PushApi by taking a Retrofit from the injected provider and passing it to
 * RemoteServiceModule.provideRemoteApiService. A null result throws NullPointerException, and each
 * get() creates the API again.
 */
package com.sybetia.customermobile.di.modules;

import com.sybetia.customermobile.network.PushApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class RemoteServiceFactory implements Factory<PushApi> {
  private final RemoteServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RemoteServiceFactory(RemoteServiceModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    // Asserts only fire with assertions enabled.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PushApi get() {
    return Preconditions.checkNotNull(
        module.provideRemoteApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PushApi> create(
      RemoteServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new RemoteServiceFactory(module, retrofitProvider);
  }
}
