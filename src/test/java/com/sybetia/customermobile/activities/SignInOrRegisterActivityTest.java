/*
 * Robolectric tests for the sign-in/register screen. open() marks first launch and the GDPR notice
 * as done, builds the activity with the given extras and idles the main looper. The mode-and-tab
 * overload is package-visible and also used by the WeChat tests. signInForm finds the
 * SignInFragment among the attached fragments and returns its binding. The tests cover the
 * onboarding entry, e-mail sign-in with a wrong and then a right password, field errors and a
 * verification dialog, and checkout sign-in as a member or a guest. For checkout, the session
 * confirmation number is read from the checkout login page and passed on as an extra.
 */
package com.sybetia.customermobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;

import com.sybetia.customermobile.AppRun;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.databinding.FragmentSignInBinding;
import com.sybetia.customermobile.fragments.SignInFragment;
import com.sybetia.customermobile.utils.AppPrefs;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The sign-in/register screen, e-mail sign-in and checkout sign-in against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SignInOrRegisterActivityTest {

    @BeforeClass
    public static void backend() {
        AppRun.startBackend();
    }

    /** Opens the screen as the account tab (tab 0 register, 1 sign in) or the checkout page does. */
    static SignInOrRegisterActivity open(Intent extras) {
        // The two flags are written before the activity is built, so it starts in the
        // returning-user state.
        AppPrefs.getInstance().markFirstLaunchDone();
        AppPrefs.getInstance().markGdprShown();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInOrRegisterActivity.class).putExtras(extras);
        SignInOrRegisterActivity activity = Robolectric.buildActivity(SignInOrRegisterActivity.class, intent).setup().get();
        // Idling runs work that setup posted, so callers can touch the form at once.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static SignInOrRegisterActivity open(SignInOrRegisterActivity.LoginMode mode, int tab) {
        // The extra keys "loginMode" and "signInOrRegister" carry the mode enum and the tab index.
        return open(new Intent().putExtra("loginMode", mode).putExtra("signInOrRegister", tab));
    }

    static FragmentSignInBinding signInForm(Activity activity) {
        // Searching the fragments by type, not by pager position, finds the sign-in tab whichever
        // tab is current; finding none throws an AssertionError.
        for (Fragment fragment : ((SignInOrRegisterActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SignInFragment) {
                return DataBindingUtil.getBinding(fragment.getView());
            }
        }
        throw new AssertionError("no sign-in tab");
    }

    /**
     * Both fields are set before the click; backend checks answer later, so callers wait for the
     * error or for finishing.
     */
    private static void signIn(FragmentSignInBinding form, String email, String password) {
        form.emailEditText.setText(email);
        form.passwordEditText.setText(password);
        form.continueButton.performClick();
    }

    /** The checkout web page hands its session confirmation number to the sign-in screen. */
    private static SignInOrRegisterActivity openForCheckout() throws Exception {
        AppPrefs.getInstance().markFirstLaunchDone();
        // The regex captures the digits of the value that follows the _dynSessConf field name in
        // the page HTML; for example, text reading _dynSessConf" value="42" gives group 1 as "42".
        // The find must succeed, or the test fails before the screen opens.
        Matcher conf = Pattern.compile("_dynSessConf\" value=\"(\\d+)\"")
                .matcher(AppRun.webPage(AppPrefs.getInstance().getWebUrl() + "checkout/checkoutLogin.jsp"));
        assertTrue(conf.find());
        return open(new Intent().putExtra("loginMode", SignInOrRegisterActivity.LoginMode.CHECKOUT)
                .putExtra("signInOrRegister", 1).putExtra("dynSessConf", conf.group(1)));
    }

    @Test
    public void onboardingOpensSignInTab() throws Exception {
        AppPrefs.getInstance().markFirstLaunchDone();
        AppPrefs.getInstance().markGdprShown();
        AppRun.launch(OnBoardingActivity.class).findViewById(R.id.btn_sign_in).performClick();
        // The onboarding button's click must start this screen in ONBOARDING mode.
        SignInOrRegisterActivity screen = (SignInOrRegisterActivity) AppRun.next();
        AppRun.shot(screen, "sign-in");
        assertEquals(SignInOrRegisterActivity.LoginMode.ONBOARDING, screen.getLoginMode());
        ViewPager pager = screen.findViewById(R.id.view_pager_sign_in_or_register);
        // The pager must open on the tab titled "Sign in", with "Register" at position 0.
        assertEquals("Sign in", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        assertEquals("Register", pager.getAdapter().getPageTitle(0));
    }

    @Test
    public void emailSignInClosesSignedIn() throws Exception {
        SignInOrRegisterActivity activity = open(SignInOrRegisterActivity.LoginMode.ACCOUNT, 1);
        FragmentSignInBinding form = signInForm(activity);
        signIn(form, "amy.chan@mail.example", "wrong");
        // The wrong password comes back from the backend, so the test waits for the password error
        // before checking its text.
        AppRun.until(() -> form.passwordLayout.getError() != null);
        AppRun.shot(activity, "sign-in-error");
        assertEquals("The password is incorrect.", form.passwordLayout.getError().toString());
        signIn(form, "amy.chan@mail.example", "Secret123");
        // The right password closes the screen with RESULT_OK and stores the signed-in login in
        // the account profile.
        AppRun.until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("amy.chan@mail.example", AppPrefs.getInstance().getAccountProfile().getProfile().getLogin());
    }

    @Test
    public void signInErrorsShowUnderFieldsOrAsVerificationDialog() throws Exception {
        SignInOrRegisterActivity activity = open(SignInOrRegisterActivity.LoginMode.ACCOUNT, 1);
        FragmentSignInBinding form = signInForm(activity);
        signIn(form, "", "x");
        // An empty e-mail is rejected locally, so its error is there at once; an unknown account
        // needs a backend answer, so that case waits.
        assertEquals(activity.getString(R.string.error_email), form.emailLayout.getError().toString());
        signIn(form, "nobody@mail.example", "x");
        AppRun.until(() -> form.emailLayout.getError() != null);
        assertEquals("There is no account for this email address.", form.emailLayout.getError().toString());
        // This account needs verification, so a dialog appears instead of sign-in; its positive
        // button opens TermsConditionActivity on the verify page. There the "@" in the login is
        // encoded as %40, and the screen itself stays open.
        signIn(form, "new.member@mail.example", "Welcome1");
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(TermsConditionActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AppPrefs.getInstance().getWebUrl() + "account/verify?login=new.member%40mail.example", page.getStringExtra("fullUrl"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void checkoutSignInReturnsMemberOrGuest() throws Exception {
        SignInOrRegisterActivity member = openForCheckout();
        AppRun.shot(member, "checkout-sign-in");
        signIn(signInForm(member), "li.wei@mail.example", "Passw0rd");
        AppRun.until(member::isFinishing);
        // A member checkout returns MEMBER in the "checkoutType" extra and stores the member's
        // user id.
        assertEquals(SignInFragment.CheckoutType.MEMBER, shadowOf(member).getResultIntent().getSerializableExtra("checkoutType"));
        assertEquals("880002", AppPrefs.getInstance().getUserId());

        // A second screen with a freshly read confirmation number; the guest button returns
        // RESULT_OK with GUEST.
        SignInOrRegisterActivity guest = openForCheckout();
        signInForm(guest).existingUsersButton.performClick();
        AppRun.until(guest::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(guest).getResultCode());
        assertEquals(SignInFragment.CheckoutType.GUEST, shadowOf(guest).getResultIntent().getSerializableExtra("checkoutType"));
    }

    @Test
    public void refusedGuestCheckoutShowsErrorAndStays() throws Exception {
        // The confirmation number here is "1", not one read from the page; the guest request then
        // ends in a shown error dialog, and the screen stays open.
        SignInOrRegisterActivity activity = open(new Intent().putExtra("loginMode", SignInOrRegisterActivity.LoginMode.CHECKOUT)
                .putExtra("signInOrRegister", 1).putExtra("dynSessConf", "1"));
        signInForm(activity).existingUsersButton.performClick();
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }
}
