// Stands in for Google Play services Analytics' com.google.android.gms.analytics.Tracker. A tracker
// keeps its fields (tracking id "&tid", client id "&cid", and what set() and setScreenName() put)
// and adds them to every hit it sends to its GoogleAnalytics.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private final GoogleAnalytics analytics;
    private final Map<String, String> fields = new HashMap<>();
    boolean autoActivityTracking;
    boolean exceptionReporting;

    Tracker(GoogleAnalytics analytics, String trackingId, String clientId) {
        this.analytics = analytics;
        fields.put("&tid", trackingId);
        fields.put("&cid", clientId);
    }

    public synchronized String get(String key) {
        return fields.get(key);
    }

    /** A null value removes the field. */
    public synchronized void set(String key, String value) {
        if (value == null) {
            fields.remove(key);
        } else {
            fields.put(key, value);
        }
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void enableAutoActivityTracking(boolean enabled) {
        autoActivityTracking = enabled;
    }

    public void enableExceptionReporting(boolean enabled) {
        exceptionReporting = enabled;
        if (enabled) {
            analytics.reportUncaughtExceptions();
        }
    }

    /** Sends the hit with this tracker's fields; the hit's own values win over the tracker's. */
    public void send(Map<String, String> params) {
        Map<String, String> hit;
        synchronized (this) {
            hit = new HashMap<>(fields);
        }
        hit.putAll(params);
        analytics.record(hit);
    }
}
