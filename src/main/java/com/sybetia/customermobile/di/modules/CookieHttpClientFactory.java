/*
 * Builds an OkHttpClient from an Application and a WebCookieJar, both taken from providers at each
 * get(), by calling NetworkModule.provideOkHttpClient. Other factories in this package also return
 * OkHttpClient, so this one can only be told apart by how it is wired in the graph. A null client
 * throws NullPointerException.
 */
package com.sybetia.customermobile.di.modules;

import android.app.Application;

import com.sybetia.customermobile.network.WebCookieJar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class CookieHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<WebCookieJar> cookieManagerProvider;

  public CookieHttpClientFactory(
      NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<WebCookieJar> cookieManagerProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert cookieManagerProvider != null;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  @Override
  public OkHttpClient get() {
    // The application provider is asked before the cookie-jar provider. If the cookie jar comes
    // from CookieManagerFactory, this call also sets the process-wide default CookieHandler.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(
            applicationProvider.get(), cookieManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<WebCookieJar> cookieManagerProvider) {
    return new CookieHttpClientFactory(module, applicationProvider, cookieManagerProvider);
  }
}
