/*
 * Exercises the Settings page of the Account tab in a Robolectric-run MainActivity, reusing
 * UserProfileFragmentTest's static helpers to launch, tap and find shown text. Each test reaches
 * the page through openSettings and then drives its rows. Confirmation dialogs are answered
 * through press, and activities the app starts are read back through nextStarted. The backend is
 * started once for the class. The activity that openAccountTab keeps is paused after every test,
 * so its leftover work cannot reach the next test.
 */
package com.sybetia.customermobile.fragments;

import static com.sybetia.customermobile.fragments.UserProfileFragmentTest.click;
import static com.sybetia.customermobile.fragments.UserProfileFragmentTest.openAccountTab;
import static com.sybetia.customermobile.fragments.UserProfileFragmentTest.returning;
import static com.sybetia.customermobile.fragments.UserProfileFragmentTest.shown;
import static com.sybetia.customermobile.fragments.UserProfileFragmentTest.signIn;
import static com.sybetia.customermobile.fragments.UserProfileFragmentTest.tap;
import static com.sybetia.customermobile.fragments.UserProfileFragmentTest.visible;
import static com.sybetia.customermobile.fragments.UserProfileFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;

import com.sybetia.customermobile.AppRun;
import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.activities.OnBoardingActivity;
import com.sybetia.customermobile.databinding.SettingItemFragmentBinding;
import com.sybetia.customermobile.utils.AppPrefs;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings of the Account tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SettingFragmentTest {

    /**
     * openSettings goes through UserProfileFragmentTest.openAccountTab, which keeps the launched
     * controller in a static field; closeAccountTab pauses that activity and ends Glide's requests
     * after each test.
     */
    @After
    public void close() {
        UserProfileFragmentTest.closeAccountTab();
    }

    /**
     * Runs once before any test of the class, so every test reaches the same backend.
     */
    @BeforeClass
    public static void backend() {
        AppRun.startBackend();
    }

    /**
     * Waits for the "Settings" row before tapping it, since the profile page may still be filling
     * in after launch; the instanceof check fails the test early if the tap opened some other
     * page.
     */
    private static MainActivity openSettings() throws Exception {
        MainActivity main = openAccountTab();
        waitFor(main, "Settings");
        assertTrue(tap(main, "Settings") instanceof SettingFragment);
        return main;
    }

    /**
     * The button argument is a DialogInterface constant such as BUTTON_POSITIVE; the latest dialog
     * must be an AlertDialog, or the cast throws.
     */
    private static void press(int button) throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Gives AppRun.until a condition that already holds, right after the click, before the
        // test checks what the answer did.
        AppRun.until(() -> true);
    }

    /**
     * Each call takes the next entry from Robolectric's record of started activities, so two calls
     * in a row see two different starts; it returns null when nothing was started.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    @Config(qualifiers = "w411dp-h480dp-xxhdpi") // short enough for the country list to scroll
    public void countryListWithSideIndexSwitchesSite() throws Exception {
        returning();
        MainActivity main = openSettings();
        AppRun.shot(main, "settings");
        // The version label must be shown on the settings page itself, before any row is tapped.
        assertTrue(shown(visible(main).getView(), "Version 2.0.0") != null);
        SettingItemFragment countries = (SettingItemFragment) tap(main, "Country preference");
        SettingItemFragmentBinding binding = DataBindingUtil.getBinding(countries.getView());
        assertEquals(View.VISIBLE, binding.sideIndex.getVisibility());
        View letterJ = shown(binding.sideIndex, "J");
        // Aims at the vertical middle of the letter's view: a top of 300 and a height of 40 give y
        // = 320; x = 5 sits near the index's left edge.
        float y = letterJ.getTop() + letterJ.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN is dispatched, with no matching ACTION_UP, so the jump to the letter
        // must happen on the touch-down alone.
        binding.sideIndex.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        AppRun.until(() -> true);
        AppRun.shot(main, "settings-country");
        LinearLayoutManager rows = (LinearLayoutManager) binding.itemRecyclerView.getLayoutManager();
        // A first visible position above 0 shows that the list scrolled away from its top to reach
        // the "J" section.
        assertTrue(rows.findFirstVisibleItemPosition() > 0);
        assertTrue(shown(binding.itemRecyclerView, "J") != null);

        click(countries.getView(), "Japan");
        // Picking a country first asks for confirmation; the positive answer finishes
        // MainActivity, opens onboarding and leaves "JP" stored with the switching flag set.
        press(DialogInterface.BUTTON_POSITIVE);
        AppRun.until(() -> main.isFinishing());
        assertEquals(OnBoardingActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("JP", AppPrefs.getInstance().getCountry());
        assertTrue(AppPrefs.getInstance().isCountrySwitching());
    }

    @Test
    public void shopForNotificationsAndLanguage() throws Exception {
        returning();
        // The language and country are fixed before the activity launches, so every settings page
        // opens under that site.
        AppPrefs.getInstance().setLanguageAndCountry("en", "CN");
        MainActivity main = openSettings();
        click(tap(main, "Shopping preference").getView(), "Shop for men");
        // Choosing an option on the shopping page returns to the settings page; the test waits for
        // that before reading the stored gender.
        AppRun.until(() -> visible(main) instanceof SettingFragment);
        // "Shop for men" stores 0 both as the gender and as the selected gender.
        assertEquals(0, AppPrefs.getInstance().getGender());
        assertEquals(0, AppPrefs.getInstance().getSelectedGender());
        assertTrue(shown(visible(main).getView(), "Shop for men") != null);

        click(visible(main).getView(), "Notification");
        // The positive answer to the Notification dialog opens the system's details page for this
        // app's package.
        press(DialogInterface.BUTTON_POSITIVE);
        Intent system = nextStarted();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", system.getAction());
        assertEquals("package:" + main.getPackageName(), system.getDataString());

        click(tap(main, "Language preference").getView(), "\u7b80\u4f53\u4e2d\u6587");
        // isFinishing is checked without any wait, so the restart must happen within the click
        // itself.
        assertTrue(main.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("zh", AppPrefs.getInstance().getLanguage());
    }

    @Test
    public void signOutAsksThenLogsOut() throws Exception {
        // Signing in before launch gives the settings page a signed-in user, so the "Sign out" row
        // is there to tap.
        signIn("li.wei@mail.example", "Passw0rd");
        MainActivity main = openSettings();
        click(visible(main).getView(), "Sign out");
        press(DialogInterface.BUTTON_POSITIVE);
        AppRun.until(() -> main.isFinishing());
        assertEquals(OnBoardingActivity.class.getName(), nextStarted().getComponent().getClassName());
        // After the confirmed sign-out, AppPrefs must no longer report a logged-in user.
        assertTrue(!AppPrefs.getInstance().isLoggedIn());
    }
}
