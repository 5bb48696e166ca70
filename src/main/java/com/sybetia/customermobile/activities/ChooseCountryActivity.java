/*
 * Asks the user to pick a country from a spinner before first use and tries to preselect it from
 * the device location. onCreate fills the spinner with sorted country names and preselects CN or
 * HK by locale. Depending on permission and location settings, it then requests a single location
 * fix, asks Play services to resolve the settings, or opens the system location settings. A
 * settings resolution returns through onActivityResult with request 101, and a permission result
 * with code 2 returns through onRequestPermissionsResult; both start the fix on success. The
 * activity passes itself to CountryCodeLocator and implements NavigationCallback, whose navigateTo
 * moves the spinner selection. getStarted saves the choice and restarts the task at
 * OnBoardingActivity.
 */
package com.sybetia.customermobile.activities;

import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.databinding.ActivityChooseCountryBinding;
import com.sybetia.customermobile.network.ReverseGeocodeApi;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.CommonUtils;
import com.sybetia.customermobile.utils.CountryCodeLocator;
import com.sybetia.customermobile.utils.NavigationCallback;
import com.sybetia.customermobile.utils.logging.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ChooseCountryActivity extends BaseActivity implements NavigationCallback {

    private ActivityChooseCountryBinding binding;

    /**
     * Maps each spinner name to its country code; getStarted uses it to turn the selection into a
     * code.
     */
    private Map<String, String> countryCodesByName;

    /**
     * Maps codes back to the names shown in countryList; used to find spinner positions.
     */
    private Map<String, String> countryNamesByCode;

    private List<String> countryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        screenName = "Welcome to Retailer- Select Country";
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_choose_country);

        countryCodesByName = CommonUtils.getRegionNameMap(this);
        countryNamesByCode = CommonUtils.getRegionCodeMap(this);
        countryList = new ArrayList<>(countryCodesByName.keySet());

        // Names are ordered by their CommonUtils.toPinyin form, ignoring case, rather than by
        // their raw characters.
        Collections.sort(countryList, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareCountryNames((String) lhs, (String) rhs);
            }

            public int compareCountryNames(String first, String second) {
                return CommonUtils.toPinyin(first).compareToIgnoreCase(CommonUtils.toPinyin(second));
            }
        });

        String countryCode = AppPrefs.isChineseLocale() ? "CN" : "HK";

        // The index is -1 when the default code has no name in the list.
        int defCountryIndex = countryList.indexOf(countryNamesByCode.get(countryCode));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.layout_spinner_item_lc_center, countryList);
        adapter.setDropDownViewResource(R.layout.layout_spinner_drop_down_item);
        binding.spinnerCountry.setAdapter(adapter);
        binding.spinnerCountry.setSelection(defCountryIndex);

        CommonUtils.setSpinnerHeight(binding.spinnerCountry);

        // Without the permission, the location branches are skipped here. Results for request code
        // 2 arrive in onRequestPermissionsResult.
        if (ensurePermission(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (CommonUtils.isLocationEnabled(this)) {
                requestLocationUpdate();
            } else {
                if (CommonUtils.isPlayServicesAvailable(this)) {
                    checkLocationSettings();
                } else {
                    startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            }
        } else {
            // Advances the stored LOCATION permission status one step through
            // PermissionStatus.nextStatus each time this screen opens without the permission.
            AppPrefs.PermissionStatus status = AppPrefs.getInstance().getPermissionStatus(AppPrefs.PermissionType.LOCATION);
            AppPrefs.getInstance().setPermissionStatus(AppPrefs.PermissionType.LOCATION, AppPrefs.PermissionStatus.nextStatus(status));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 101: result of the location settings resolution dialog
        if (requestCode == 101) {
            // The outcome is tracked as ON or OFF before acting on it, and only RESULT_OK goes on
            // to request a fix.
            AnalyticsTracker.getInstance().trackEvent(this, R.string.ga_category_permission_prompt, R.string.ga_action_location_services, resultCode == RESULT_OK ? "ON" : "OFF");
            if (resultCode == RESULT_OK) {
                Logger.getInstance().info("User agreed to make required location settings changes.");
                requestLocationUpdate();
            } else {
                Logger.getInstance().info("User chose not to make required location settings changes.");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // An empty result array, as when the request is interrupted, is ignored, and only the
        // first grant result is checked.
        if (grantResults.length > 0 && requestCode == 2) {
            AnalyticsTracker.getInstance().trackEvent(this, R.string.ga_category_permission_prompt, R.string.ga_action_location_services, grantResults[0] == PackageManager.PERMISSION_GRANTED ? "ON" : "OFF");
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Logger.getInstance().info(Arrays.toString(permissions) + " permission granted");
                requestLocationUpdate();
            } else {
                Logger.getInstance().warn("permission not granted: " + Arrays.toString(grantResults));
            }
        }
    }

    public void getStarted(View view) {
        String country = (String) binding.spinnerCountry.getSelectedItem();
        String countryCode = countryCodesByName.get(country);
        // China keeps the system language while every other country uses English. For example,
        // picking the name mapped to "CN" on a Chinese system logs "zhCN", while "HK" logs "enHK".
        // countryCode is null if the selected name has no code.
        String language = countryCode.equalsIgnoreCase(Locale.CHINA.getCountry()) ? AppPrefs.getInstance().getSystemLocale().getLanguage() : Locale.ENGLISH.getLanguage();
        Logger.getInstance().info("user selected locale: " + language.toLowerCase() + countryCode.toUpperCase());
        AnalyticsTracker.getInstance().trackEvent(this, R.string.ga_category_userprofile, R.string.ga_action_change_country, country);
        AppPrefs.getInstance().setLanguageAndCountry(language, countryCode);
        AppPrefs.getInstance().markFirstLaunchDone();
        AppPrefs.getInstance().markGdprShown();
        // Together the three flags clear the existing task, so OnBoardingActivity becomes its
        // root. The ".extraShouldGetRemoteConfig" extra is set to true.
        startActivity(new Intent(this, OnBoardingActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(".extraShouldGetRemoteConfig", true));
        finish();
    }

    public void requestLocationUpdate() {
        CountryCodeLocator locationListener = new CountryCodeLocator(this);
        try {
            // A one-shot request. With a null looper, the callback runs on the calling thread's
            // looper. A missing provider or permission throws, and the throw is only printed, so
            // the spinner keeps its current selection.
            getLocationManager().requestSingleUpdate(CommonUtils.getLocationProvider(this), locationListener, null);
        } catch (IllegalArgumentException | SecurityException e) {
            e.printStackTrace();
        }
    }

    private void checkLocationSettings() {
        // A new client is built on each call and disconnected inside the result callback once the
        // settings answer arrives.
        final GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .build();

        mGoogleApiClient.connect();

        // The priority and the 10 s and 5 s intervals only describe the request whose settings are
        // checked; the actual fix comes from requestLocationUpdate.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());

        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                mGoogleApiClient.disconnect();

                // Status codes not listed here are ignored.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        Logger.getInstance().info("All location settings are satisfied.");
                        requestLocationUpdate();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        Logger.getInstance().info("Location settings are not satisfied. Show the user a dialog to upgrade location settings ");
                        try {
                            // The user's answer returns to onActivityResult with request code 101.
                            status.startResolutionForResult(ChooseCountryActivity.this, 101);
                        } catch (IntentSender.SendIntentException e) {
                            Logger.getInstance().info("PendingIntent unable to execute request.");
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Nothing more is done here, so the spinner keeps its default selection.
                        Logger.getInstance().info("Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                        break;
                }
            }
        });
    }

    @Override
    public void navigateTo(String countryCode) {
        // An unknown code maps to a null name, indexOf returns -1, and the selection is left
        // unchanged.
        int index = countryList.indexOf(countryNamesByCode.get(countryCode));
        if (index >= 0) {
            binding.spinnerCountry.setSelection(index);
        }
    }

    @Override
    public ReverseGeocodeApi getReverseGeocodeApi() {
        // Supplies the localStore inherited from BaseActivity.
        return localStore;
    }
}
