/*
 * Contract for filling an AnalyticsTracker's fields; DaggerReceiverComponent implements it.
 */
package com.sybetia.customermobile.di.component;

import com.sybetia.customermobile.analytics.AnalyticsTracker;

public interface ReceiverInjector {
    void inject(AnalyticsTracker tracker);
}
