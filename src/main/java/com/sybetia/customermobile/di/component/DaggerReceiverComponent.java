/*
 * Dagger component that fills AnalyticsTracker fields with a GoogleAnalytics instance and three
 * Tracker objects. All four derive from one cached MainApplication supplied by AppContextModule.
 * GoogleAnalytics is made from that application, and AnalyticsModule makes the site, app and web
 * trackers from that single GoogleAnalytics. The Builder requires AppContextModule and creates
 * AnalyticsModule itself.
 */
package com.sybetia.customermobile.di.component;

import com.sybetia.customermobile.MainApplication;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.analytics.AnalyticsTracker_MembersInjector;
import com.sybetia.customermobile.di.modules.AnalyticsModule;
import com.sybetia.customermobile.di.modules.AppContextModule;
import com.sybetia.customermobile.di.modules.AppTrackerFactory;
import com.sybetia.customermobile.di.modules.GoogleAnalyticsFactory;
import com.sybetia.customermobile.di.modules.MainApplicationFactory;
import com.sybetia.customermobile.di.modules.SiteTrackerFactory;
import com.sybetia.customermobile.di.modules.WebTrackerFactory;

public final class DaggerReceiverComponent implements ReceiverInjector {
  private javax.inject.Provider<MainApplication> mainApplicationProvider;

  private javax.inject.Provider<com.google.android.gms.analytics.GoogleAnalytics> googleAnalyticsProvider;

  private javax.inject.Provider<com.google.android.gms.analytics.Tracker> siteTrackerProvider;

  private javax.inject.Provider<com.google.android.gms.analytics.Tracker> appTrackerProvider;

  private javax.inject.Provider<com.google.android.gms.analytics.Tracker> webTrackerProvider;

  private dagger.MembersInjector<AnalyticsTracker> analyticsTrackerMembersInjector;

  private DaggerReceiverComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.mainApplicationProvider =
        dagger.internal.DoubleCheck.provider(MainApplicationFactory.create(builder.appContextModule));

    this.googleAnalyticsProvider =
        dagger.internal.DoubleCheck.provider(GoogleAnalyticsFactory.create(builder.analyticsModule, this.mainApplicationProvider));

    // The three trackers share one GoogleAnalytics instance but have separate cached providers, so
    // each tracker factory runs at most once per component.
    this.siteTrackerProvider =
        dagger.internal.DoubleCheck.provider(SiteTrackerFactory.create(builder.analyticsModule, this.googleAnalyticsProvider));

    this.appTrackerProvider =
        dagger.internal.DoubleCheck.provider(AppTrackerFactory.create(builder.analyticsModule, this.googleAnalyticsProvider));

    this.webTrackerProvider =
        dagger.internal.DoubleCheck.provider(WebTrackerFactory.create(builder.analyticsModule, this.googleAnalyticsProvider));

    // The three Tracker providers have the same type, so only argument position tells the injector
    // which is the site, app and web tracker.
    this.analyticsTrackerMembersInjector =
        AnalyticsTracker_MembersInjector.create(
            this.googleAnalyticsProvider,
            this.siteTrackerProvider,
            this.appTrackerProvider,
            this.webTrackerProvider);
  }

  @Override
  public void inject(AnalyticsTracker tracker) {
    this.analyticsTrackerMembersInjector.injectMembers(tracker);
  }

  public static final class Builder {
    private AppContextModule appContextModule;

    private AnalyticsModule analyticsModule;

    private Builder() {}

    public ReceiverInjector build() {
      if (appContextModule == null) {
        throw new IllegalStateException(AppContextModule.class.getCanonicalName() + " must be set");
      }
      // AnalyticsModule has no setter, so build() always creates it.
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      return new DaggerReceiverComponent(this);
    }

    public Builder appContextModule(AppContextModule appContextModule) {
      // Null is rejected when set, so build() only fails for a module that was never set.
      this.appContextModule = dagger.internal.Preconditions.checkNotNull(appContextModule);
      return this;
    }
  }
}
