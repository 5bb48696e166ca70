package com.sybetia.customermobile.di.modules;

import android.app.Application;

import com.sybetia.customermobile.network.WebCookieJar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the WebCookieJar by calling CookieModule.provideCookieManager with the Application from
 * its provider.
 */
public final class CookieManagerFactory implements Factory<WebCookieJar> {
  private final CookieModule module;

  private final Provider<Application> applicationProvider;

  public CookieManagerFactory(
      CookieModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WebCookieJar get() {
    // Each get() runs the module again, so every call builds a new WebCookieJar and sets it as the
    // default CookieHandler. The last one built becomes the JVM-wide handler.
    return Preconditions.checkNotNull(
        module.provideCookieManager(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WebCookieJar> create(
      CookieModule module, Provider<Application> applicationProvider) {
    return new CookieManagerFactory(module, applicationProvider);
  }
}
