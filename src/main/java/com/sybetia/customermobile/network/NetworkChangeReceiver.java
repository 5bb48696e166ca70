/*
 * Reacts to connectivity broadcasts by re-checking the active network, logging an analytics event
 * when offline, and passing the result to an optional listener. The no-argument constructor leaves
 * the listener null, so a receiver built that way only tracks outages.
 */
package com.sybetia.customermobile.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sybetia.customermobile.MainApplication;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.analytics.AnalyticsTracker;

/**
 * To handle network connectivity change.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Null when created through the no-argument constructor; onReceive then skips notification.
     */
    private NetworkChangeListener listener;

    public NetworkChangeReceiver() {
        // Default constructor needed for Broadcast Receiver.
    }

    public NetworkChangeReceiver(NetworkChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's contents are ignored; connectivity is queried again, and a connecting
        // network counts as connected.
        boolean isConnected = isNetworkAvailable();
        if (!isConnected) {
            trackNoConnection(context);
        }
        if (listener != null) {
            listener.onConnectivityChanged(isConnected);
        }
    }

    /**
     * Return network availability.
     */
    public static boolean isNetworkAvailable() {
        // Static and based on the application context, so it can be called without a receiver
        // instance; with no active network it returns false.
        Context context = MainApplication.getAppComponent().getContext();
        ConnectivityManager connectivityService =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityService.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    private void trackNoConnection(Context context) {
        AnalyticsTracker.getInstance().trackEvent(context, R.string.ga_category_app, R.string.ga_action_error, context.getString(R.string.ga_label_no_connection));
    }

    public interface NetworkChangeListener {
        void onConnectivityChanged(boolean isConnected);
    }
}
