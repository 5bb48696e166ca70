/*
 * Tracks whether the device is online and exposes it to bindings as isOffline, fed by a network
 * broadcast receiver that calls back into this object. The connected flag is read once at
 * construction and refreshed on each callback. register and unregister tie the receiver to an
 * activity's lifecycle and are meant to be called in pairs. A static helper slides and fades a
 * view in or out, and dismissBanner uses it to hide the offline banner.
 */
package com.sybetia.customermobile.viewmodel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.IntentFilter;
import android.databinding.BaseObservable;
import android.net.ConnectivityManager;
import android.view.View;

import com.sybetia.customermobile.network.NetworkChangeReceiver;

import java.lang.ref.WeakReference;

public class ConnectivityViewModel extends BaseObservable implements  NetworkChangeReceiver.NetworkChangeListener {
    private NetworkChangeReceiver receiver;
    private WeakReference<Activity> activity;
    private boolean connected;

    public ConnectivityViewModel(Activity activity){
        this.activity = new WeakReference<>(activity);
        this.receiver = new NetworkChangeReceiver(this);
        this.connected = NetworkChangeReceiver.isNetworkAvailable();
    }

    public void register(Activity activity) {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        activity.registerReceiver(receiver, intentFilter);
    }

    /**
     * Android throws IllegalArgumentException when unregistering a receiver that is not
     * registered, so this must follow a matching register on the same activity.
     */
    public void unregister(Activity activity) {
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
        }
    }

    /**
     * Re-reads availability rather than taking a value from the broadcast, and ignores the change
     * once the activity is gone.
     */
    public void onNetworkChanged() {
        if(activity != null && activity.get() != null) {
            boolean connected = NetworkChangeReceiver.isNetworkAvailable();
            onConnectivityChanged(connected);
        }
    }

    public boolean isOffline(){
        return !connected;
    }

    @Override
    public void onConnectivityChanged(boolean connected){
        this.connected = connected;
        notifyPropertyChanged(146);
    }

    public void dismissBanner(View view){
        if(view.getRootView() != null) {
            // Hides the clicked view's parent, so the dismiss control has to sit directly inside
            // the banner layout.
            animateVisibility((View)view.getParent(), false);
        }
    }

    public static void animateVisibility(final View view, boolean visible) {
        // Parses as (currently VISIBLE) == visible, so a request for the state the view already
        // has returns at once; INVISIBLE counts as hidden.
        if(view.getVisibility() == View.VISIBLE == visible) return;
        // show first
        if(visible){
            view.setVisibility(View.VISIBLE);
            // Starting from alpha 0 makes the fade-in run from transparent instead of jumping to
            // full opacity.
            view.setAlpha(0);
        }
        // Hiding slides the view up by its own height while fading it out, and showing returns it
        // to translation 0; GONE is applied only in the end listener, so the view keeps its space
        // until the animation finishes.
        view.animate().translationY(visible ? 0 : -view.getHeight()).alpha(visible ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // apply the final visibility once the animation ends
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }
}
