/*
 * Robolectric tests for the permission prompt screen. Each test starts from a returning guest with
 * notifications turned off through the NotificationManager shadow, then drives
 * PermissionActivity's pager. The first test lets MainActivity start the prompt and taps allow to
 * reach the app-notification settings. It then turns notifications on and cycles pause/resume,
 * after which the screen must record its status and finish. The second starts the screen at step
 * 1, moves to the tutorial page and checks the tutorial preference before its button closes the
 * screen.
 */
package com.sybetia.customermobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.sybetia.customermobile.AppRun;
import com.sybetia.customermobile.MainApplication;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.adapters.CachingFragmentPagerAdapter;
import com.sybetia.customermobile.databinding.FullScreenTutorialBinding;
import com.sybetia.customermobile.databinding.PermissionFragmentBinding;
import com.sybetia.customermobile.utils.AppPrefs;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The permission prompts (notifications, the next step, the tutorial page).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PermissionActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept as a field so a test can flip the shadow's enabled flag after setup, as if the user had
     * changed it in the system settings.
     */
    private NotificationManager notifications;

    @BeforeClass
    public static void backend() {
        // Runs once for the class, before any test method and before the per-test setup below.
        AppRun.startBackend();
    }

    /** A returning guest who chose a gender, with notifications off. */
    @Before
    public void guestWithNotificationsOff() {
        // These three preference writes give the returning-guest state named in the Javadoc before
        // any activity is built, so MainActivity in the first test sees it from launch.
        AppPrefs.getInstance().markFirstLaunchDone();
        AppPrefs.getInstance().markGdprShown();
        AppPrefs.getInstance().setGender(1);
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications off is the precondition for both the prompt appearing and the allow button
        // leading to settings; the first test later turns them on to let the screen finish.
        shadowOf(notifications).setNotificationsEnabled(false);
    }

    /**
     * The current-item assertion makes every lookup also check which step is showing, so a pager
     * left on another page fails here, not later. The fragment comes from the caching adapter by
     * position, and the binding type is inferred from the caller's variable, so asking for the
     * wrong binding class fails with a ClassCastException at the call site.
     */
    private static <T extends ViewDataBinding> T page(PermissionActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.vp_permission);
        assertEquals(position, pager.getCurrentItem());
        return DataBindingUtil.getBinding(((CachingFragmentPagerAdapter<?>) pager.getAdapter()).getFragment(position).getView());
    }

    @Test
    public void notificationsPromptOpensSettingsAndClosesOnceOn() throws Exception {
        AppRun.launch(MainActivity.class);
        // MainActivity's launch must leave PermissionActivity as the next started intent; that
        // same intent then builds the prompt, so its extras match what MainActivity sent.
        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), prompt.getComponent().getClassName());
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class, prompt).setup();
        PermissionActivity activity = controller.get();
        AppRun.until(() -> true);
        AppRun.shot(activity, "permission-notifications");

        PermissionFragmentBinding notificationsPage = page(activity, 0);
        notificationsPage.allowButton.performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        // Both the settings action and the "app_package" extra carrying this app's package are
        // checked, since the settings screen needs both to open this app's page.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra("app_package"));

        // back from the settings with notifications on
        shadowOf(notifications).setNotificationsEnabled(true);
        // Pausing and resuming replays the return from the settings screen, and idling the main
        // looper lets any work the resume posts run before the status and finishing checks.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppPrefs.PermissionStatus.SHOWN_FIRST_TIME,
                AppPrefs.getInstance().getPermissionStatus(AppPrefs.PermissionType.NOTIFICATION));
        assertTrue(activity.isFinishing());
    }

    /** The second step leads to the tutorial page, which is marked shown and closes the screen. */
    @Test
    public void nextStepShowsTheTutorialPage() {
        // The ".permissionType" extra of 1 makes the pager start at position 1, which page() then
        // asserts before reading that step's binding.
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class,
                new Intent(app, PermissionActivity.class).putExtra(".permissionType", 1)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PermissionFragmentBinding step = page(activity, 1);
        step.allowButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FullScreenTutorialBinding tutorial = page(activity, 2);
        assertEquals(app.getString(R.string.tutorial_button_got_it), tutorial.continueButton.getText().toString());
        // The tutorial preference must already be true while the page is showing, before its
        // button is pressed.
        assertTrue(MainApplication.getAppComponent().sharedPrefHelper().getBoolean(R.string.pref_key_onboarding_tutorial));
        tutorial.continueButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
