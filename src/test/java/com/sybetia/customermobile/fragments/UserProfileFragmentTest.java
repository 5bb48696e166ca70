/*
 * Tests the Account tab and holds static helpers that SettingFragmentTest reuses. State is set
 * before launch: returning marks the first launch and notice done, storeCredentials and signIn use
 * the app's own AccountApi to get a session confirmation number, sign in and store the profile,
 * and cacheProfile stores a profile parsed from JSON. openAccountTab builds MainActivity, keeps
 * its controller in launched and taps the toolbar's account button. closeAccountTab, run after
 * each test, pauses that activity and ends Glide's requests. visible, shown, waitFor, click and
 * tap find pages and text inside the Account tab's host fragment, and back returns to the profile
 * page.
 */
package com.sybetia.customermobile.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sybetia.customermobile.AppRun;
import com.sybetia.customermobile.MainApplication;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.activities.SignInOrRegisterActivity;
import com.sybetia.customermobile.adapters.MainPagerAdapter.MainTab;
import com.sybetia.customermobile.databinding.FragmentAccountBinding;
import com.sybetia.customermobile.databinding.MemberInfoBinding;
import com.sybetia.customermobile.models.pojo.account.AccountProfile;
import com.sybetia.customermobile.network.AccountApi;
import com.sybetia.customermobile.utils.AppConstants;
import com.sybetia.customermobile.utils.AppPrefs;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Account tab opened from the toolbar, signed out and signed in against the stand-in;
 * the member card; the rows and buttons of the profile menu.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class UserProfileFragmentTest {

    /**
     * Starts the backend once for the class; the sign-in helpers call it before any activity
     * exists.
     */
    @BeforeClass
    public static void backend() {
        AppRun.startBackend();
    }

    /**
     * Marks the first launch and the notice as done, so MainActivity opens as it does for a
     * returning user.
     */
    static void returning() {
        AppPrefs.getInstance().markFirstLaunchDone();
        AppPrefs.getInstance().markGdprShown();
    }

    /**
     * Built from the app's own main Retrofit, so the requests go out with the same client setup
     * the app uses.
     */
    static AccountApi accountApi() {
        return MainApplication.getAppComponent().retrofitMain().create(AccountApi.class);
    }

    /** Stores what SignInFragment stores after an email sign-in (the session number of this session). */
    static String storeCredentials(String login, String password) throws Exception {
        returning();
        AppPrefs prefs = AppPrefs.getInstance();
        // execute runs the call synchronously; if the answer has no body,
        // getSessionConfirmationNumber throws and the test fails here.
        String conf = accountApi().fetchSessionConfirmation(prefs.getApiUrl()).execute().body().getSessionConfirmationNumber();
        prefs.setSessionNumber(conf);
        prefs.setUsername(login);
        prefs.setPassword(password);
        // Storing the email sign-in type along with the login and password leaves the session as
        // an email sign-in.
        prefs.setSignInType(AppConstants.LoginType.EMAIL);
        return conf;
    }

    /** Signs in through the app's own client, as SignInFragment does, and keeps the profile. */
    static void signIn(String login, String password) throws Exception {
        // The confirmation number stored by storeCredentials is the one the login call sends.
        String conf = storeCredentials(login, password);
        String apiUrl = AppPrefs.getInstance().getApiUrl();
        // The login answer's body is closed right away, since only the sign-in on the server is
        // needed from it.
        accountApi().emailLogin(apiUrl, conf, login, password).execute().body().close();
        // The profile is fetched only after the login, so it is the signed-in member's.
        AppPrefs.getInstance().setAccountProfile(accountApi().getAccountProfile(apiUrl).execute().body());
    }

    static void cacheProfile(String json) {
        // Fields absent from the JSON stay null in the AccountProfile that AppPrefs stores.
        AppPrefs.getInstance().setAccountProfile(new Gson().fromJson(json, AccountProfile.class));
    }

    /** Taps the account button of the toolbar. */
    static void openAccountTab(MainActivity main) throws Exception {
        main.findViewById(R.id.btn_account).performClick();
        // Waits until the activity reports the Account tab as current, not merely until the click
        // returns.
        AppRun.until(() -> main.getCurrentTab() == MainTab.TAB_ACCOUNT);
    }

    /** The activity of this class's last test, paused after it. */
    private static ActivityController<MainActivity> launched;

    static MainActivity openAccountTab() throws Exception {
        // setup takes the activity through create, start and resume; the controller is kept so
        // closeAccountTab can pause it later.
        launched = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling runs what the launch posted to the main looper before the account button is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = launched.get();
        openAccountTab(main);
        return main;
    }

    /**
     * Stops what the last test left in flight: a profile fetch would store its profile during the
     * next test, and an image load whose answer the looper's reset dropped would hold every later
     * load of that image.
     */
    static void closeAccountTab() {
        // Tests that never launched an activity leave launched null; resetting it keeps a later
        // call from pausing the same activity twice.
        if (launched != null) {
            launched.pause();
            launched = null;
        }
        // Ends the requests Glide holds for the application, so an image load left unanswered
        // cannot hold the next test's loads.
        Glide.with(RuntimeEnvironment.getApplication()).onDestroy();
    }

    @After
    public void close() {
        closeAccountTab();
    }

    static Fragment visible(MainActivity main) {
        // The Account tab's fragment is a HostFragment; its visible child is whichever page was
        // pushed onto that tab last.
        return ((HostFragment) main.getFragmentAt(MainTab.TAB_ACCOUNT.ordinal())).getVisibleChildFragment();
    }

    static FragmentAccountBinding account(MainActivity main) {
        // DataBindingUtil.getBinding returns null when the visible page's view was not inflated
        // through data binding.
        return DataBindingUtil.getBinding(visible(main).getView());
    }

    /** The shown view whose text is the given one, or null. */
    static View shown(View view, String text) {
        // A view that is not shown ends the search of its whole subtree, so text under a hidden
        // parent is never returned.
        if (!view.isShown()) {
            return null;
        }
        // contentEquals compares characters, so styled text on a TextView still matches its plain
        // string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order: the first match found wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void waitFor(MainActivity main, String text) throws Exception {
        // visible is read on each check, so the wait follows whatever page is current at that
        // moment.
        AppRun.until(() -> shown(visible(main).getView(), text) != null);
    }

    @Test
    public void guestSignsInFromAccountTab() throws Exception {
        returning();
        MainActivity main = openAccountTab();
        FragmentAccountBinding binding = account(main);
        AppRun.shot(main, "account-guest");
        // The member card's stub stays GONE for a guest, since there is no profile to show.
        assertEquals(View.GONE, binding.layoutStub.getViewStub().getVisibility());
        binding.signInRegister.signInButton.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SignInOrRegisterActivity.class.getName(), started.getComponent().getClassName());
        // The sign-in screen is opened in ACCOUNT login mode, with 1 in the signInOrRegister
        // extra.
        assertEquals(SignInOrRegisterActivity.LoginMode.ACCOUNT, started.getSerializableExtra("loginMode"));
        assertEquals(1, started.getIntExtra("signInOrRegister", -1));
    }

    @Test
    public void memberSeesCachedProfileThenServerProfile() throws Exception {
        signIn("amy.chan@mail.example", "Secret123");
        cacheProfile("{\"profile\":{\"login\":\"amy.chan@mail.example\",\"firstName\":\"Amy\",\"lastName\":\"Chan\",\"vipLevel\":\"gold\",\"vipNumber\":\"880001\"}}");
        // the cached profile shows at once, with the server out of reach
        String up = ShopRun.backendDown();
        // Declared outside the try so the activity stays usable once the backend URL is put back.
        MainActivity main;
        try {
            main = openAccountTab();
            assertTrue(shown(account(main).getRoot(), "Gold Member") != null);
        } finally {
            // Restored in finally, so a failed assertion cannot leave later tests pointed at a
            // port where nothing listens.
            System.setProperty("backend.url", up);
        }
        // shown again, the tab fetches the profile from the server
        main.selectTab(MainTab.TAB_SHOP.ordinal());
        openAccountTab(main);
        // Waits for the tier the server reports to replace the cached gold tier on the page.
        waitFor(main, "Diamond Member");
        AppRun.shot(main, "account-member");
        // The fetched profile is also what AppPrefs holds afterwards.
        assertEquals("diamond", AppPrefs.getInstance().getAccountProfile().getProfile().getVipLevel());
    }

    @Test
    public void anonymousSessionSignsInAgainSilently() throws Exception {
        // Only credentials are stored, with no login call, so the session the tab finds is not
        // signed in.
        storeCredentials("li.wei@mail.example", "Passw0rd");
        cacheProfile("{\"profile\":{\"login\":\"li.wei@mail.example\",\"firstName\":\"Wei\",\"lastName\":\"Li\"}}");
        MainActivity main = openAccountTab();
        // Reaching the gold tier, with a vip number the cached profile lacked, shows the tab
        // signed in again and fetched the profile without any prompt.
        waitFor(main, "Gold Member");
        assertEquals("880002", AppPrefs.getInstance().getAccountProfile().getProfile().getVipNumber());
    }

    @Test
    public void staffSeesStaffHeaderAndEmployeeRow() throws Exception {
        signIn("sam.staff@mail.example", "Staff123");
        MainActivity main = openAccountTab();
        // Waits for the staff member's name in the header before looking for the staff-only row.
        waitFor(main, "Sam Ho");
        assertTrue(shown(account(main).getRoot(), "Employee purchase privilege") != null);
        AppRun.shot(main, "account-staff");
    }

    @Test
    public void memberCardShowsTierChartsBarcodeAndAddsCard() throws Exception {
        signIn("li.wei@mail.example", "Passw0rd");
        MainActivity main = openAccountTab();
        waitFor(main, "Gold Member");
        MemberInfoBinding card = (MemberInfoBinding) account(main).layoutStub.getBinding();
        // The card's background must be the drawable created from bg_gold, matching the member's
        // gold tier.
        assertEquals(R.drawable.bg_gold, shadowOf(card.getRoot().getBackground()).getCreatedFromResId());
        assertTrue(shown(card.secondChart, "HK$7,000") != null);
        assertTrue(shown(card.firstValueText, "7700 pts") != null);

        card.getRoot().findViewById(R.id.btn_barcode).performClick();
        // The barcode counts as loaded once the image view is shown and its drawable is no longer
        // a plain ColorDrawable.
        AppRun.until(() -> card.imageView.isShown() && !(card.imageView.getDrawable() instanceof ColorDrawable));
        AppRun.shot(main, "account-member-barcode"); // starts the cross-fade, the second shows its end
        // Running the looper's clock 500 ms lets the cross-fade finish before the second shot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppRun.shot(main, "account-member-barcode");
        // While the barcode is open, the window's brightness is set to full, 1.
        assertEquals(1f, main.getWindow().getAttributes().screenBrightness, 0f);

        card.memberLayout.performClick();
        AppRun.until(() -> visible(main) instanceof MainWebViewFragment);
        String url = shadowOf(((MainWebViewFragment) visible(main)).getActiveWebView()).getLastLoadedUrl();
        // The URL is given as the assertion message, so a failure shows what was actually loaded.
        assertTrue(url, url.contains("/account/privilege-card/?card=880002&type=DPC&member=880002"));
    }

    @Test
    public void addCardRefusedWithoutSignedInSessionKeepsProfile() throws Exception {
        returning();
        // Only a cached profile is stored, with no session number, so the add-card request is made
        // without a signed-in session.
        cacheProfile("{\"profile\":{\"login\":\"amy.chan@mail.example\",\"firstName\":\"Amy\",\"lastName\":\"Chan\",\"vipLevel\":\"gold\",\"vipNumber\":\"880001\"}}");
        MainActivity main = openAccountTab();
        waitFor(main, "Add membership card");
        click(visible(main).getView(), "Add membership card");
        // The latest dialog right after the tap is the progress dialog of the add-card request.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        AppRun.until(() -> !progress.isShowing());
        // When the request ends, the page is still the profile page and the cached gold tier is
        // kept.
        assertTrue(visible(main) instanceof UserProfileFragment);
        assertEquals("gold", AppPrefs.getInstance().getAccountProfile().getProfile().getVipLevel());
    }

    /** Taps the shown text as a finger would: the first clickable view holding it takes the tap. */
    static void click(View root, String text) {
        // shown returns null when no shown view holds the text, and the loop below then throws a
        // NullPointerException.
        View view = shown(root, text);
        while (!view.isClickable()) {
            // Climbs to the nearest clickable ancestor, as a tap on a row's label lands on the row
            // itself.
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Taps the shown text, waits for the page it opens and returns it. */
    static Fragment tap(MainActivity main, String text) throws Exception {
        // The current page is kept so the wait can tell when a different fragment object has
        // become visible.
        Fragment profile = visible(main);
        click(profile.getView(), text);
        AppRun.until(() -> visible(main) != profile);
        return visible(main);
    }

    /** The page is a web page loading the site's path. */
    static void assertLoads(String path, Fragment page) {
        String url = shadowOf(((MainWebViewFragment) page).getActiveWebView()).getLastLoadedUrl();
        // The loaded URL must start with the site's web URL followed by the path, so a query
        // string after the path is allowed.
        assertTrue(url, url.startsWith(AppPrefs.getInstance().getWebUrl() + path));
    }

    static void back(MainActivity main) throws Exception {
        // Waits for the profile page again, so the next tap starts from the menu.
        main.onBackPressed();
        AppRun.until(() -> visible(main) instanceof UserProfileFragment);
    }

    @Test
    public void menuRowsAndButtonsOpenTheirPages() throws Exception {
        signIn("amy.chan@mail.example", "Secret123");
        MainActivity main = openAccountTab();
        waitFor(main, "My orders");
        // Each row is tapped from the profile page and followed by back, so every tap starts from
        // the same menu.
        assertLoads("account/orderHistory.jsp", tap(main, "My orders"));
        back(main);
        assertLoads("account/accountDetails.jsp", tap(main, "Personal details"));
        back(main);
        assertTrue(tap(main, "Privilege details") instanceof PrivilegeDetailsFragment);
        back(main);
        assertTrue(tap(main, "Settings") instanceof SettingFragment);
        back(main);
        assertLoads("info/contact-us/", tap(main, "Help info"));
        back(main);
        assertTrue(tap(main, "Feedback") instanceof AccountFragment);
        back(main);
        assertLoads("info/privacy-policy/", tap(main, "Privacy policy"));
        back(main);

        click(visible(main).getView(), "Email us");
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The email action is started through a chooser, so the email intent is read from the
        // chooser's EXTRA_INTENT.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("customercare@store.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        click(visible(main).getView(), "Call us");
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        String country = AppPrefs.getInstance().getCountry().toLowerCase();
        // The dialled number is looked up by the lower-cased country code of the current site.
        assertEquals("tel:" + AppConstants.phoneNumbersByCountry.get(country), call.getDataString());

        click(visible(main).getView(), "Wish list");
        // The wish list row switches the main tab rather than pushing a page onto the Account tab.
        AppRun.until(() -> main.getCurrentTab() == MainTab.TAB_WISHLIST);
    }
}
