/*
 * Supplies the web tracker from AnalyticsModule.provideWebTracker, built on the GoogleAnalytics
 * from the injected provider. Like the site tracker, it has automatic activity tracking off and no
 * exception reporting. A null result throws NullPointerException, and every get() creates a new
 * tracker.
 */
package com.sybetia.customermobile.di.modules;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WebTrackerFactory implements Factory<Tracker> {
  private final AnalyticsModule module;

  private final Provider<GoogleAnalytics> analyticsProvider;

  public WebTrackerFactory(AnalyticsModule module, Provider<GoogleAnalytics> analyticsProvider) {
    assert module != null;
    this.module = module;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public Tracker get() {
    return Preconditions.checkNotNull(
        module.provideWebTracker(analyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Tracker> create(
      AnalyticsModule module, Provider<GoogleAnalytics> analyticsProvider) {
    return new WebTrackerFactory(module, analyticsProvider);
  }
}
