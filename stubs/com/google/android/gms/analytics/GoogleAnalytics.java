// Stands in for Google Play services Analytics' com.google.android.gms.analytics.GoogleAnalytics
// (needs Google Play services on a device). It makes the trackers and keeps, in order, every hit
// they send, so a test can read them (getSentHits); nothing leaves the process.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final String clientId = UUID.randomUUID().toString();
    private final List<Tracker> trackers = new ArrayList<>();
    private final List<Map<String, String>> sentHits = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private boolean exceptionReporting;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** The tracker sends hits to the property trackingId, all under this installation's client id. */
    public synchronized Tracker newTracker(String trackingId) {
        Tracker tracker = new Tracker(this, trackingId, clientId);
        trackers.add(tracker);
        return tracker;
    }

    /** Hits are kept as they are sent: there is no queue to dispatch, so the period changes nothing. */
    public void setLocalDispatchPeriod(int dispatchPeriodInSeconds) {
    }

    /** Trackers with automatic activity tracking send a screen view named after the activity. */
    public synchronized void reportActivityStart(Activity activity) {
        for (Tracker tracker : trackers) {
            if (tracker.autoActivityTracking) {
                Map<String, String> hit = new HashMap<>();
                hit.put("&t", "screenview");
                hit.put("&cd", activity.getClass().getCanonicalName());
                tracker.send(hit);
            }
        }
    }

    public void reportActivityStop(Activity activity) {
    }

    /** Stand-in only: the hits sent so far, oldest first (each with its tracker's fields). */
    public List<Map<String, String>> getSentHits() {
        return sentHits;
    }

    void record(Map<String, String> hit) {
        sentHits.add(hit);
    }

    /** Once a tracker asks for it, uncaught exceptions are sent by every tracker that reports them. */
    synchronized void reportUncaughtExceptions() {
        if (exceptionReporting) {
            return;
        }
        exceptionReporting = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                List<Tracker> reporting = new ArrayList<>();
                synchronized (GoogleAnalytics.this) {
                    for (Tracker tracker : trackers) {
                        if (tracker.exceptionReporting) {
                            reporting.add(tracker);
                        }
                    }
                }
                for (Tracker tracker : reporting) {
                    Map<String, String> hit = new HashMap<>();
                    hit.put("&t", "exception");
                    hit.put("&exd", error.getClass().getSimpleName() + " {" + thread.getName() + "}");
                    hit.put("&exf", "1");
                    tracker.send(hit);
                }
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            }
        });
    }
}
