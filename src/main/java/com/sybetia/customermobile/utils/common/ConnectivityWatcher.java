/*
 * Registers one NetworkChangeReceiver for connectivity broadcasts between start and stop. The
 * started flag pairs the two calls, so repeating either one does nothing.
 */
package com.sybetia.customermobile.utils.common;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.sybetia.customermobile.network.NetworkChangeReceiver;

/**
 * Tells a listener of connectivity changes while started
 */
public class ConnectivityWatcher {

    private final Context context;

    private final NetworkChangeReceiver receiver;

    private boolean started;

    public ConnectivityWatcher(Context context, NetworkChangeReceiver.NetworkChangeListener listener) {
        this.context = context;
        this.receiver = new NetworkChangeReceiver(listener);
    }

    /**
     * Start listening; the listener hears the current state at once
     */
    public void start() {
        if (!started) {
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            started = true;
        }
    }

    public void stop() {
        if (started) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, and the started check keeps that from happening.
            context.unregisterReceiver(receiver);
            started = false;
        }
    }
}
