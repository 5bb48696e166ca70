/*
 * Fills the four @Inject fields of an AppPrefs instance from Dagger providers, one get() call per
 * field each time it injects. The AppPrefs singleton is unusable until this injector has run on
 * it.
 */
package com.sybetia.customermobile.utils;

import android.content.Context;

import com.github.seanzor.prefhelper.SharedPrefHelper;
import com.sybetia.customermobile.network.WebCookieJar;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AppPrefsMembersInjector implements MembersInjector<AppPrefs> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  /**
   * Despite its name, this provides the WebCookieJar that ends up in cookieManager.
   */
  private final Provider<WebCookieJar> configProvider;

  private final Provider<ExpiringCache> sessionProvider;

  public AppPrefsMembersInjector(
      Provider<Context> contextProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<WebCookieJar> configProvider,
      Provider<ExpiringCache> sessionProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPrefHelperProvider != null;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<AppPrefs> create(
      Provider<Context> contextProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<WebCookieJar> configProvider,
      Provider<ExpiringCache> sessionProvider) {
    return new AppPrefsMembersInjector(
        contextProvider, sharedPrefHelperProvider, configProvider, sessionProvider);
  }

  /**
   * Rejects a null target up front, then assigns every field; a provider may return a new object
   * or a shared one on each call.
   */
  @Override
  public void injectMembers(AppPrefs instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.sharedPrefHelper = sharedPrefHelperProvider.get();
    instance.cookieManager = configProvider.get();
    instance.sessionHelper = sessionProvider.get();
  }
}
