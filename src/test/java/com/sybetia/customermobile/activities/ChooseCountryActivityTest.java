/*
 * Tests the first-run country screen: the default choice from the locale, a country taken from a
 * simulated location fix, the settings prompt when location is off, and Chinese names in pinyin
 * order under a Chinese locale. Location is faked through Robolectric's LocationManager shadow
 * with the fine-location permission granted, and the detected country is awaited by polling the
 * spinner with AppRun.until. Region names are cached for the process, so the cache is cleared
 * after each test, and the Chinese test also clears it before it launches.
 */
package com.sybetia.customermobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.Spinner;

import com.sybetia.customermobile.AppRun;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The country choice of the first run (region list, default by locale, detected country,
 * Get started).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ChooseCountryActivityTest {

    @BeforeClass
    public static void backend() {
        AppRun.startBackend();
    }

    /** The region names are kept for the process; a new process reads them in its own language. */
    @After
    public void forgetRegionNames() {
        CommonUtils.clearRegionCaches();
    }

    private static LocationManager locationManager(boolean on) {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted in every test, so only whether location is enabled differs
        // between them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLocationEnabled(on);
        return locationManager;
    }

    /** A fix in London: the reverse geocoder of the stand-in places it in the United Kingdom. */
    private static void fixInLondon(LocationManager locationManager, Spinner spinner) throws Exception {
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(51.501);
        fix.setLongitude(-0.142);
        shadowOf(locationManager).simulateLocation(fix);
        // Polls until the spinner shows the detected name, idling the main looper between checks;
        // a wrong or missing detection fails at the ten-second timeout in AppRun.until.
        AppRun.until(() -> "United Kingdom".equals(spinner.getSelectedItem()));
    }

    @Test
    public void detectedCountryIsStoredOnGetStarted() throws Exception {
        LocationManager locationManager = locationManager(true);
        ChooseCountryActivity activity = AppRun.launch(ChooseCountryActivity.class);
        Spinner spinner = activity.findViewById(R.id.spinner_country);
        // Before any fix arrives, the spinner shows the default chosen from the locale.
        assertEquals("Hong Kong", spinner.getSelectedItem());
        fixInLondon(locationManager, spinner);
        AppRun.shot(activity, "choose-country");

        // Get started stores the region code and language, clears the first-run and notice flags,
        // and starts onboarding; each of these is read back below.
        activity.findViewById(R.id.btn_get_started).performClick();
        assertEquals("GB", AppPrefs.getInstance().getCountry());
        assertEquals("en", AppPrefs.getInstance().getLanguage());
        assertFalse(AppPrefs.getInstance().isFirstLaunch());
        assertFalse(AppPrefs.getInstance().shouldShowGdpr());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Location off: the Play services settings prompt (101); once turned on, the fix is used. */
    @Test
    public void locationTurnedOnFromThePromptDetectsTheCountry() throws Exception {
        LocationManager locationManager = locationManager(false);
        ChooseCountryActivity activity = AppRun.launch(ChooseCountryActivity.class);
        // With location off, the screen starts the settings prompt for a result during launch, so
        // it is already waiting here.
        ShadowActivity.IntentForResult prompt = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, prompt.intent.getAction());
        assertEquals(101, prompt.requestCode);

        // Location is enabled before the OK result is delivered, matching what the user did in
        // settings; a fix is then simulated as in the first test.
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_OK, null);
        fixInLondon(locationManager, activity.findViewById(R.id.spinner_country));
    }

    /** Under a Chinese system locale: Chinese names in pinyin order, China preselected. */
    @Test
    @Config(qualifiers = "zh-rCN")
    public void chineseNamesInPinyinOrder() {
        // Cleared here as well, so that no names cached before this test, in another language, are
        // reused.
        CommonUtils.clearRegionCaches();
        ChooseCountryActivity activity = AppRun.launch(ChooseCountryActivity.class);
        Spinner spinner = activity.findViewById(R.id.spinner_country);
        List<Object> names = new ArrayList<>();
        // Reads every item through the adapter, not only the rows on screen.
        for (int i = 0; i < spinner.getCount(); i++) {
            names.add(spinner.getItemAtPosition(i));
        }
        assertEquals(Arrays.asList("澳门", "韩国", "美国", "日本", "香港", "新加坡", "英国", "中国"), names);
        assertEquals("中国", spinner.getSelectedItem());
    }
}
