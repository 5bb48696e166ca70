/*
 * Supplies an OkHttpClient built by NetworkModule.createTimeoutClient. Nothing is cached, so each
 * get() calls the module again, and a null client throws NullPointerException.
 */
package com.sybetia.customermobile.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class HttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  public HttpClientFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.createTimeoutClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetworkModule module) {
    return new HttpClientFactory(module);
  }
}
