/*
 * Turns a location update into a country code and hands it to a navigation callback held through a
 * weak reference. On each update the platform geocoder is tried first and its country code is kept
 * as a fallback; then a reverse-geocode request is sent through the callback's API. A usable
 * response wins, with Hong Kong results reported as "HK"; otherwise the geocoder's code is passed
 * on when it is non-empty.
 */
package com.sybetia.customermobile.utils;

import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.text.TextUtils;

import com.sybetia.customermobile.MainApplication;
import com.sybetia.customermobile.models.pojo.place.PlaceSearchResult;
import com.sybetia.customermobile.network.ApiCallback;
import com.sybetia.customermobile.utils.logging.Logger;

import java.io.IOException;
import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Response;

public class CountryCodeLocator implements LocationListener {

    /**
     * Weak reference so that listening for location does not keep the callback's owner alive; it
     * may be cleared by the time an update arrives.
     */
    WeakReference<NavigationCallback> callbackRef;

    public CountryCodeLocator(NavigationCallback callback) {
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Geocoder uses the app's stored locale; getFromLocation is a blocking call and runs on
        // the thread that delivers this update.
        Geocoder gcd = new Geocoder(MainApplication.getAppComponent().getContext(), AppPrefs.getInstance().getLocale());
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        NavigationCallback callback = callbackRef.get();
        String countryCode = null;

        // try to get device's own country code
        try {
            // No result, an empty list or a null list leaves countryCode null after logging.
            countryCode = gcd.getFromLocation(lat, lng, 1).get(0).getCountryCode();
            Logger.getInstance().info("country code from geocoder: " + countryCode);
        } catch (IOException | IndexOutOfBoundsException | NullPointerException e) {
            Logger.getInstance().error("error getting geo location: " + e.getMessage());
        }

        // Without a live callback nothing is requested; the anonymous class below then holds the
        // callback strongly until the request finishes.
        if (callback != null) {
            final String fallbackCountry = countryCode;
            callback.getReverseGeocodeApi().reverseGeocode("json", lat, lng, 18, "en", 1).enqueue(new ApiCallback<PlaceSearchResult>() {
                @Override
                public void onResponse(Call<PlaceSearchResult> call, Response<PlaceSearchResult> response) {
                    if (response.isSuccessful() && response.body() != null && response.body().getAddress() != null) {
                        PlaceSearchResult result = response.body();
                        String cc = result.getAddress().getCountryCode();
                        String displayName = result.getDisplayName();
                        // A "cn" result whose display name mentions Hong Kong is reported as "hk",
                        // then upper-cased to "HK".
                        if (cc.equalsIgnoreCase("cn") && (displayName.contains("Hong Kong") || displayName.contains("HK"))) {
                            cc = "hk";
                        }
                        cc = cc.toUpperCase();
                        Logger.getInstance().info("country code from OSM: " + cc);
                        callback.navigateTo(cc);
                    } else {
                        // Missing body or address is handled like a network failure, so the
                        // geocoder fallback applies.
                        this.onFailure(call, new Exception("fail to reverse geocode, fallback geocoder country code if non-empty"));
                    }
                }

                @Override
                public void onFailure(Call<PlaceSearchResult> call, Throwable t) {
                    Logger.getInstance().warn(t.getMessage());
                    // fallback device's country if possible
                    if (!TextUtils.isEmpty(fallbackCountry)) {
                        callback.navigateTo(fallbackCountry);
                    }
                }
            });
        }
    }

    /**
     * Provider status and enable or disable events are ignored; only location updates start a
     * lookup.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
