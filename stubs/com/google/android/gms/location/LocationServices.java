// Stands in for Google Play services Location's com.google.android.gms.location.LocationServices
// (needs Play services' fused location on a device). SettingsApi checks the request against the
// device's own location settings (android.location.LocationManager, which a Robolectric test sets
// through ShadowLocationManager): high accuracy needs the GPS provider on, other priorities GPS or
// network. Satisfied: SUCCESS. Off: RESOLUTION_REQUIRED, resolved by the location settings screen.
// No such provider on the device: SETTINGS_CHANGE_UNAVAILABLE. The result comes on the main thread.
package com.google.android.gms.location;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.List;

public class LocationServices {

    public static final Api API = new Api("LocationServices.API");

    /** CommonStatusCodes.API_NOT_CONNECTED */
    private static final int API_NOT_CONNECTED = 17;

    public static final SettingsApi SettingsApi = new SettingsApi() {
        @Override
        public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
            final LocationSettingsResult result = new LocationSettingsResult(
                    client.hasConnectedApi(API) ? check(client.getContext(), request) : new Status(API_NOT_CONNECTED));
            return new PendingResult<LocationSettingsResult>() {
                @Override
                public void setResultCallback(final ResultCallback<? super LocationSettingsResult> callback) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(result);
                        }
                    });
                }
            };
        }
    };

    private LocationServices() {
    }

    private static Status check(Context context, LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = manager.getAllProviders();
        boolean resolvable = false;
        for (LocationRequest locationRequest : request.requests) {
            boolean gpsOnly = locationRequest.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY;
            boolean hasGps = providers.contains(LocationManager.GPS_PROVIDER);
            boolean hasNetwork = providers.contains(LocationManager.NETWORK_PROVIDER);
            if (gpsOnly ? !hasGps : !hasGps && !hasNetwork) {
                return new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE);
            }
            boolean on = manager.isLocationEnabled()
                    && ((hasGps && manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                    || (!gpsOnly && hasNetwork && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)));
            resolvable |= !on;
        }
        return resolvable
                ? new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                : new Status(LocationSettingsStatusCodes.SUCCESS);
    }
}
