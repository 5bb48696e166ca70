package com.sybetia.customermobile.di.modules;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.sybetia.customermobile.MainApplication;

public class AnalyticsModule {

    /**
     * Site, app and web trackers share one GoogleAnalytics instance and differ only in property
     * id; only the app tracker also gets enableExceptionReporting(true).
     */
    Tracker provideSiteTracker(GoogleAnalytics analytics) {
        Tracker siteTracker = analytics.newTracker("UA-00000000-1");
        siteTracker.enableAutoActivityTracking(false);
        return siteTracker;
    }

    Tracker provideAppTracker(GoogleAnalytics analytics) {
        Tracker appTracker = analytics.newTracker("UA-00000000-2");
        appTracker.enableAutoActivityTracking(false);
        appTracker.enableExceptionReporting(true);
        return appTracker;
    }

    Tracker provideWebTracker(GoogleAnalytics analytics) {
        Tracker appTracker = analytics.newTracker("UA-00000000-3");
        appTracker.enableAutoActivityTracking(false);
        return appTracker;
    }

    /**
     * getInstance returns the process-wide singleton, so setLocalDispatchPeriod(30) affects every tracker made from it.
     */
    GoogleAnalytics provideGoogleAnalytics(MainApplication application) {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(application);
        analytics.setLocalDispatchPeriod(30);
        return analytics;
    }
}
