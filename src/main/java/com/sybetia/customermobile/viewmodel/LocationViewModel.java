/*
 * Holds location-related flags for the main activity and owns a connectivity model, forwarding
 * receiver registration to it. checkLocationSettings asks Play services whether the device meets a
 * high-accuracy request. When the user can fix the settings, it launches the system resolution
 * dialog on the activity, and the answer returns to that activity rather than to this class. The
 * flags are set from outside through their setters; nothing here derives them from the settings
 * check.
 */
package com.sybetia.customermobile.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.databinding.BaseObservable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.utils.logging.Logger;

import java.lang.ref.WeakReference;

public class LocationViewModel extends BaseObservable {
    private boolean locationEnabled = false;
    private boolean settingsResolved = false;
    private boolean permissionGranted = false;
    private WeakReference<MainActivity> activity;
    // composite view model
    private ConnectivityViewModel connectivity;

    public LocationViewModel(MainActivity activity){
        this.activity = new WeakReference<>(activity);
        this.connectivity = new ConnectivityViewModel(activity);
    }

    public void register(Activity activity){
        this.connectivity.register(activity);
    }

    public void unregister(Activity activity){
        this.connectivity.unregister(activity);
    }

    public boolean isLocationEnabled() {
        return locationEnabled;
    }

    public void setLocationEnabled(boolean locationEnabled) {
        this.locationEnabled = locationEnabled;
        notifyPropertyChanged(113);
    }

    public boolean isSettingsResolved() {return settingsResolved;}

    public void setSettingsResolved(boolean resolved){
        this.settingsResolved = resolved;
        notifyPropertyChanged(98);
    }

    public void setPermissionGranted(boolean granted){
        this.permissionGranted = granted;
        notifyPropertyChanged(147);
    }

    public ConnectivityViewModel getConnectivity() {
        return connectivity;
    }

    public void checkLocationSettings(Context context) {
        // A fresh client is built on each call and disconnected in the callback, so each check is
        // self-contained; repeated calls each run their own client.
        final GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // These are a 10 000 ms normal and a 5 000 ms fastest interval; they only describe the
        // request being checked, since no updates are requested here.
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        // Marks location as needed by the app, which changes how the settings dialog is presented.
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult locationSettingsResult) {
                final Status status = locationSettingsResult.getStatus();
                // Disconnecting before the switch releases the client whatever the status.
                googleApiClient.disconnect();

                // Any status code not listed below falls through with no action.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        Logger.getInstance().debug("All location settings are satisfied.");
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        Logger.getInstance().debug("Location settings are not satisfied. " +
                                "Show the user a dialog to upgrade location settings ");
                        try {
                            // show the dialog by calling startResolutionForResult()
                            status.startResolutionForResult(activity.get(), 101);
                        } catch (IntentSender.SendIntentException e) {
                            Logger.getInstance().debug("PendingIntent unable to execute request.");
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Logger.getInstance().debug("Location settings are inadequate, and cannot be " +
                                "fixed here. Dialog not created.");
                        break;
                }
            }
        });
    }

}
