package com.sybetia.customermobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.sybetia.customermobile.activities.ChooseCountryActivity;
import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.activities.OnBoardingActivity;
import com.sybetia.customermobile.activities.SiteMaintenanceActivity;
import com.sybetia.customermobile.activities.SplashActivity;
import com.sybetia.customermobile.backend.BackendStandIn;
import com.sybetia.customermobile.backend.BackendStandIn.RemoteConfig;
import com.sybetia.customermobile.databinding.SiteMaintenanceBinding;
import com.sybetia.customermobile.models.pojo.account.AccountProfile;
import com.sybetia.customermobile.utils.AppPrefs;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * The launcher fetches the remote config and routes; the maintenance screen retries.
 * Also the start command of the README: each screen reached is written to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartTest {

    @BeforeClass
    public static void backend() {
        AppRun.startBackend();
    }

    /**
     * Runs after every test, failing ones included, because the remote config is set through a
     * static call and so is shared by all tests in the class.
     */
    @After
    public void normalConfig() {
        BackendStandIn.setRemoteConfig(RemoteConfig.NORMAL);
    }

    /** Not the first run any more: the country was chosen and the notice seen. */
    static void returning() {
        // These two prefs are what separate a returning guest from firstRunChoosesCountry, which
        // sets neither.
        AppPrefs.getInstance().markFirstLaunchDone();
        AppPrefs.getInstance().markGdprShown();
    }

    static void signedIn() {
        returning();
        // Stores a profile parsed from minimal JSON that holds only a login; that stored profile
        // is what sends the splash to MainActivity in signedInOpensMain.
        AppPrefs.getInstance().setAccountProfile(new Gson().fromJson(
                "{\"profile\":{\"login\":\"amy.chan@mail.example\"}}", AccountProfile.class));
    }

    /**
     * Launches the splash, waits in AppRun.next for the first activity it starts and builds it;
     * both screens are shot, the second under the given name, so each route leaves its own PNG.
     */
    private static Activity routeFromSplash(String name) throws Exception {
        AppRun.shot(AppRun.launch(SplashActivity.class), "splash");
        Activity next = AppRun.next();
        AppRun.shot(next, name);
        return next;
    }

    @Test
    public void firstRunChoosesCountry() throws Exception {
        assertTrue(routeFromSplash("first-run") instanceof ChooseCountryActivity);
    }

    @Test
    public void signedInOpensMain() throws Exception {
        signedIn();
        assertTrue(routeFromSplash("signed-in") instanceof MainActivity);
    }

    @Test
    public void guestOpensOnboarding() throws Exception {
        returning();
        assertTrue(routeFromSplash("guest") instanceof OnBoardingActivity);
    }

    @Test
    public void updateNoticeReachesNextScreen() throws Exception {
        returning();
        BackendStandIn.setRemoteConfig(RemoteConfig.FORCE_UPDATE);
        routeFromSplash("force-update");
        // The update notice is a dialog over whichever screen comes next, so only the latest
        // dialog is checked: shown, and not cancelable, so back or an outside tap cannot dismiss
        // it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    /** Taps the one view that a user sees under this word, and returns the intent it starts. */
    private static Intent tap(Activity activity, int word) {
        ArrayList<View> views = new ArrayList<>();
        // Matches on text or content description; exactly one match is required so the tap is not
        // ambiguous, and it must be shown, not merely present in the view tree.
        activity.getWindow().getDecorView().findViewsWithText(views, activity.getString(word),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, views.size());
        assertTrue(views.get(0).isShown());
        views.get(0).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void maintenanceRetriesUntilServiceIsBack() throws Exception {
        BackendStandIn.setRemoteConfig(RemoteConfig.SERVICE_DOWN);
        Activity maintenance = routeFromSplash("maintenance");
        assertTrue(maintenance instanceof SiteMaintenanceActivity);
        // Switching back to normal before the retry is what lets the retry succeed and the screen
        // finish.
        BackendStandIn.setRemoteConfig(RemoteConfig.NORMAL);
        // The binding is looked up from the first child of the content frame, which is the root
        // the layout inflated into.
        SiteMaintenanceBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) maintenance.findViewById(android.R.id.content)).getChildAt(0));
        Intent email = tap(maintenance, R.string.btn_email_us);
        // The email button wraps its send intent in EXTRA_INTENT, as a chooser does, so the action
        // is read from the inner intent rather than the started one.
        assertEquals(Intent.ACTION_SEND, ((Intent) email.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals(Intent.ACTION_CALL, tap(maintenance, R.string.btn_call_us).getAction());
        binding.btnRetry.performClick();
        // AppRun.until keeps idling the main looper because the retry's answer arrives on another
        // thread; finishing is the sign that the route moved on.
        AppRun.until(maintenance::isFinishing);
    }
}
