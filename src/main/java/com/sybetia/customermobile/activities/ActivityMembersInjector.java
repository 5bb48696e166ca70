/*
 * Copies seven dependencies from their providers into the matching fields of a BaseActivity. The
 * providers are handed in once, through the constructor or the static create factory, and kept.
 * Each call to injectMembers then asks every provider for a value, so whether an activity gets a
 * shared or a fresh object depends on how each provider is bound. BaseActivity.onCreate triggers
 * this through its component's inject call, so the fields are set before subclass code that runs
 * after super.onCreate.
 */
package com.sybetia.customermobile.activities;

import com.github.seanzor.prefhelper.SharedPrefHelper;
import com.sybetia.customermobile.network.AccessTokenApi;
import com.sybetia.customermobile.network.EnvironmentRouter;
import com.sybetia.customermobile.network.ReverseGeocodeApi;
import com.sybetia.customermobile.network.SearchApi;
import com.sybetia.customermobile.network.WebCookieJar;
import com.sybetia.customermobile.utils.TabNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityMembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<WebCookieJar> configStoreProvider;
  private final Provider<TabNavigator> siteConfigProvider;

  private final Provider<EnvironmentRouter> apiServiceProvider;
  private final Provider<ReverseGeocodeApi> localStoreProvider;
  private final Provider<SharedPrefHelper> prefHelperProvider;
  private final Provider<AccessTokenApi> userStoreProvider;
  private final Provider<SearchApi> appSettingsProvider;

  public ActivityMembersInjector(Provider<WebCookieJar> configStoreProvider, Provider<TabNavigator> siteConfigProvider, Provider<EnvironmentRouter> apiServiceProvider, Provider<ReverseGeocodeApi> localStoreProvider, Provider<SharedPrefHelper> prefHelperProvider, Provider<AccessTokenApi> userStoreProvider, Provider<SearchApi> appSettingsProvider) {
    // The asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, at its get() call in injectMembers.
    assert configStoreProvider != null;
    this.configStoreProvider = configStoreProvider;
    assert siteConfigProvider != null;
    this.siteConfigProvider = siteConfigProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert localStoreProvider != null;
    this.localStoreProvider = localStoreProvider;
    assert prefHelperProvider != null;
    this.prefHelperProvider = prefHelperProvider;
    assert userStoreProvider != null;
    this.userStoreProvider = userStoreProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
  }

  /**
   * Forwards the seven providers unchanged to the constructor and returns the result typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<BaseActivity> create(Provider<WebCookieJar> configStoreProvider, Provider<TabNavigator> siteConfigProvider, Provider<EnvironmentRouter> apiServiceProvider, Provider<ReverseGeocodeApi> localStoreProvider, Provider<SharedPrefHelper> prefHelperProvider, Provider<AccessTokenApi> userStoreProvider, Provider<SearchApi> appSettingsProvider) {
    return
        new ActivityMembersInjector(configStoreProvider, siteConfigProvider, apiServiceProvider, localStoreProvider, prefHelperProvider, userStoreProvider, appSettingsProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null activity is rejected before any provider is called, so no dependency is created for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
      // Fields are assigned in a fixed order, each from its own provider; a provider that throws
      // leaves the later fields unset.
      instance.configStore = configStoreProvider.get();
      instance.siteConfig = siteConfigProvider.get();
      instance.apiService = apiServiceProvider.get();
      instance.localStore = localStoreProvider.get();
      instance.prefHelper = prefHelperProvider.get();
      instance.userStore = userStoreProvider.get();
      instance.appSettings = appSettingsProvider.get();

  }

}
