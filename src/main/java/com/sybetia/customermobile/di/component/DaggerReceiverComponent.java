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

/**
 * Injects AnalyticsTracker. One analytics provider, built from the application, backs all three
 * trackers.
 */
public final class DaggerReceiverComponent implements ReceiverInjector {
  private javax.a.a_2<MainApplication> mainApplicationProvider;

  private javax.a.a_2<com.google.android.gms.analytics.c_2> googleAnalyticsProvider;

  private javax.a.a_2<com.google.android.gms.analytics.g_2> siteTrackerProvider;

  private javax.a.a_2<com.google.android.gms.analytics.g_2> appTrackerProvider;

  private javax.a.a_2<com.google.android.gms.analytics.g_2> webTrackerProvider;

  private b.a_2<AnalyticsTracker> analyticsTrackerMembersInjector;

  private DaggerReceiverComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Factories receive the provider fields as they are at call time, so the chain must be built in
   * this order: application, analytics, trackers, injector.
   */
  private void initialize(final Builder builder) {

    this.mainApplicationProvider =
        b.a.a_2.a(MainApplicationFactory.create(builder.appContextModule));

    this.googleAnalyticsProvider =
        b.a.a_2.a(GoogleAnalyticsFactory.create(builder.analyticsModule, this.mainApplicationProvider));

    this.siteTrackerProvider =
        b.a.a_2.a(SiteTrackerFactory.create(builder.analyticsModule, this.googleAnalyticsProvider));

    this.appTrackerProvider =
        b.a.a_2.a(AppTrackerFactory.create(builder.analyticsModule, this.googleAnalyticsProvider));

    this.webTrackerProvider =
        b.a.a_2.a(WebTrackerFactory.create(builder.analyticsModule, this.googleAnalyticsProvider));

    // The three trackers share one type, so only argument position tells them apart. Swapping two
    // of them still compiles but injects the wrong tracker.
    this.analyticsTrackerMembersInjector =
        AnalyticsTracker_MembersInjector.create(
            this.googleAnalyticsProvider,
            this.siteTrackerProvider,
            this.appTrackerProvider,
            this.webTrackerProvider);
  }

  @Override
  public void inject(AnalyticsTracker tracker) {
    this.analyticsTrackerMembersInjector.a(tracker);
  }

  public static final class Builder {
    private AppContextModule appContextModule;

    private AnalyticsModule analyticsModule;

    private Builder() {}

    /**
     * appContextModule is required. analyticsModule has no setter and is always a new
     * AnalyticsModule.
     */
    public ReceiverInjector build() {
      if (appContextModule == null) {
        throw new IllegalStateException(AppContextModule.class.getCanonicalName() + " must be set");
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      return new DaggerReceiverComponent(this);
    }

    public Builder appContextModule(AppContextModule appContextModule) {
      this.appContextModule = b.a.c_2.a(appContextModule);
      return this;
    }
  }
}
