/*
 * Checks whether the device's location settings meet a high-accuracy request through Google Play
 * services and, when the user can fix them, shows the system resolution dialog on the held
 * activity. A new GoogleApiClient is built and connected for each check and disconnected as soon
 * as the result arrives. Apart from that dialog, the outcome is only logged. refresh does nothing.
 */
package com.sybetia.customermobile.viewmodel;

import android.content.Context;
import android.content.IntentSender;
import android.support.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.sybetia.customermobile.activities.SiteMaintenanceActivity;
import com.sybetia.customermobile.utils.logging.Logger;

import java.lang.ref.WeakReference;

public class LocationSettingsViewModel extends BaseMaintenanceViewModel {

    /**
     * Weak so the model does not keep the activity alive; it is read only when a resolution dialog
     * has to be launched.
     */
    private WeakReference<SiteMaintenanceActivity> activityRef;

    public LocationSettingsViewModel(SiteMaintenanceActivity activity) {
        super(activity);
        this.activityRef = new WeakReference<>(activity);
    }


    public void checkLocationSettings(final Context context) {
        final GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Asks for updates every 10000 ms and no faster than every 5000 ms; these values only
        // shape the settings being checked, and no location updates are requested here.
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);

        final LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // Asks Play services to always show the resolution dialog when the settings fall short.
        builder.setAlwaysShow(true);


        final PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
                // The client served only this one check, so it is released before the status is
                // handled.
                googleApiClient.disconnect();
                final Status status = locationSettingsResult.getStatus();
                // Any other status code falls through the switch and is ignored.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        Logger.getInstance().info("All location settings are satisfied.");
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        Logger.getInstance().info("Location settings are not satisfied. Show the user a dialog to upgrade location settings ");

                        try {
                            // Show the dialog by calling startResolutionForResult().
                            status.startResolutionForResult(activityRef.get(), 101);
                        } catch (IntentSender.SendIntentException e) {
                            Logger.getInstance().info("PendingIntent unable to execute request.");
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Logger.getInstance().info("Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                        break;
                }
            }
        });
    }

    @Override
    public void refresh() {

    }
}
