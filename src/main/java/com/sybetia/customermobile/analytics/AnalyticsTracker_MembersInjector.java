/*
 * Fills the four injected fields of AnalyticsTracker from Dagger providers. A component builds
 * this injector through create with one provider per field. injectMembers then takes a value from
 * each provider and writes it straight into the package-visible fields, which selectTracker and
 * the tracking calls read afterwards.
 */
package com.sybetia.customermobile.analytics;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AnalyticsTracker_MembersInjector implements MembersInjector<AnalyticsTracker> {
  private final Provider<GoogleAnalytics> googleAnalyticsProvider;

  private final Provider<Tracker> cnTrackerProvider;

  private final Provider<Tracker> hkTrackerProvider;

  private final Provider<Tracker> defaultTrackerProvider;

  public AnalyticsTracker_MembersInjector(
      Provider<GoogleAnalytics> googleAnalyticsProvider,
      Provider<Tracker> cnTrackerProvider,
      Provider<Tracker> hkTrackerProvider,
      Provider<Tracker> defaultTrackerProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later, inside injectMembers.
    assert googleAnalyticsProvider != null;
    this.googleAnalyticsProvider = googleAnalyticsProvider;
    assert cnTrackerProvider != null;
    this.cnTrackerProvider = cnTrackerProvider;
    assert hkTrackerProvider != null;
    this.hkTrackerProvider = hkTrackerProvider;
    assert defaultTrackerProvider != null;
    this.defaultTrackerProvider = defaultTrackerProvider;
  }

  public static MembersInjector<AnalyticsTracker> create(
      Provider<GoogleAnalytics> googleAnalyticsProvider,
      Provider<Tracker> cnTrackerProvider,
      Provider<Tracker> hkTrackerProvider,
      Provider<Tracker> defaultTrackerProvider) {
    return new AnalyticsTracker_MembersInjector(
        googleAnalyticsProvider, cnTrackerProvider, hkTrackerProvider, defaultTrackerProvider);
  }

  @Override
  public void injectMembers(AnalyticsTracker instance) {
    // A null target is rejected up front with a clear message instead of failing on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call asks each provider again, so the fields hold whatever the providers return at
    // injection time.
    instance.googleAnalytics = googleAnalyticsProvider.get();
    instance.cnTracker = cnTrackerProvider.get();
    instance.hkTracker = hkTrackerProvider.get();
    instance.defaultTracker = defaultTrackerProvider.get();
  }
}
