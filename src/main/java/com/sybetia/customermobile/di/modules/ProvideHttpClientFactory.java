package com.sybetia.customermobile.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

/**
 * Exposes NetworkModule.provideHttpClient, the plain client behind the geocoding Retrofit. A new
 * client is requested on every get(), and a null result throws NullPointerException.
 */
public final class ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  public ProvideHttpClientFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetworkModule module) {
    return new ProvideHttpClientFactory(module);
  }
}
