package com.sybetia.customermobile;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sybetia.customermobile.activities.ChooseCountryActivity;
import com.sybetia.customermobile.activities.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** ST1: the launcher fetches the remote config and routes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartTest {

    @BeforeClass
    public static void backend() {
        AppRun.startBackend();
    }

    @Test
    public void firstRunChoosesCountry() throws Exception {
        SplashActivity splash = AppRun.launch(SplashActivity.class);
        AppRun.shot(splash, "splash");
        Activity next = AppRun.next();
        AppRun.shot(next, "first-run");
        assertTrue(next instanceof ChooseCountryActivity);
    }
}
