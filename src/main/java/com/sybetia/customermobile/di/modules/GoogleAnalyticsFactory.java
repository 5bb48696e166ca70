/*
 * Passes the MainApplication from its provider to AnalyticsModule.provideGoogleAnalytics and
 * returns the configured instance. The site, app and web tracker factories each take a
 * Provider<GoogleAnalytics>, which this factory can fill, so their trackers hang off the one
 * process-wide GoogleAnalytics.
 */
package com.sybetia.customermobile.di.modules;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.sybetia.customermobile.MainApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Each get() applies setLocalDispatchPeriod(30) again to the process-wide GoogleAnalytics singleton, because
 * getInstance returns the same object for the application. A null result throws
 * NullPointerException.
 */
public final class GoogleAnalyticsFactory implements Factory<GoogleAnalytics> {
  private final AnalyticsModule module;

  private final Provider<MainApplication> applicationProvider;

  public GoogleAnalyticsFactory(
      AnalyticsModule module, Provider<MainApplication> applicationProvider) {
    // These asserts run only with assertions enabled; a null provider would otherwise fail inside
    // get().
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GoogleAnalytics get() {
    return Preconditions.checkNotNull(
        module.provideGoogleAnalytics(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GoogleAnalytics> create(
      AnalyticsModule module, Provider<MainApplication> applicationProvider) {
    return new GoogleAnalyticsFactory(module, applicationProvider);
  }
}
