/*
 * Adapts NetworkModule.createNoRedirectClient to Dagger's Factory contract for OkHttpClient,
 * taking both of its inputs from injected providers. create() and the constructor take the same
 * three arguments in the same order, and the generic types of the two providers keep them from
 * being swapped at compile time.
 */
package com.sybetia.customermobile.di.modules;

import android.app.Application;

import com.sybetia.customermobile.network.WebCookieJar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Builds the client from NetworkModule.createNoRedirectClient with the application and the
 * WebCookieJar. It is the client behind SearchApi, so redirects reach the caller. Each get() asks
 * both providers again.
 */
public final class ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<WebCookieJar> cookieManagerProvider;

  public ProvideOkHttpClientFactory(
      NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<WebCookieJar> cookieManagerProvider) {
    // Asserts only act when assertions are enabled; otherwise a null provider is stored and fails
    // on the first get().
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert cookieManagerProvider != null;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both providers are asked before the module runs, the application first, so an exception from
    // either one stops get() before createNoRedirectClient sees any input.
    return Preconditions.checkNotNull(
        module.createNoRedirectClient(
            applicationProvider.get(), cookieManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<WebCookieJar> cookieManagerProvider) {
    return new ProvideOkHttpClientFactory(module, applicationProvider, cookieManagerProvider);
  }
}
