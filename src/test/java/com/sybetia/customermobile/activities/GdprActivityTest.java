/*
 * Checks that a launch from the splash screen opens GdprActivity when the first launch is marked
 * done but the notice is not, and that its button records the notice as shown, finishes the notice
 * and leaves onboarding as the next started activity.
 */
package com.sybetia.customermobile.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sybetia.customermobile.AppRun;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.utils.AppPrefs;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The notice a returning visitor who has not seen it gets on top of onboarding.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class GdprActivityTest {

    @BeforeClass
    public static void backend() {
        AppRun.startBackend();
    }

    @Test
    public void continueMarksTheNoticeShown() throws Exception {
        // Only the first-launch flag is set here, so the notice is still due when the splash
        // screen runs.
        AppPrefs.getInstance().markFirstLaunchDone();
        AppRun.launch(SplashActivity.class);
        Activity notice = AppRun.next();
        assertTrue(notice instanceof GdprActivity);
        AppRun.shot(notice, "gdpr");

        // The click is expected to both clear shouldShowGdpr and finish the notice, which the next
        // two checks read.
        notice.findViewById(R.id.gdpr_btn).performClick();
        assertFalse(AppPrefs.getInstance().shouldShowGdpr());
        assertTrue(notice.isFinishing());
        // onboarding lies under the notice
        assertTrue(AppRun.next() instanceof OnBoardingActivity);
    }
}
