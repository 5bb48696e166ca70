/*
 * Robolectric tests for the WeChat verification screen. verify() fetches the site's home page,
 * opens the sign-in screen in ONBOARDING mode on the given tab and passes a WeChat code to
 * socialLogin. It then takes the next started activity as the verification screen. tab() finds a
 * fragment of the asked class among that screen's fragments. The tests bind an existing member
 * with an SMS code, check an unknown login, register a new member, and show an error that a fresh
 * view model holds.
 */
package com.sybetia.customermobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.sybetia.customermobile.AppRun;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.backend.BackendStandIn;
import com.sybetia.customermobile.databinding.WeChatBindBinding;
import com.sybetia.customermobile.databinding.WeChatRegisterBinding;
import com.sybetia.customermobile.databinding.WeChatVerificationBinding;
import com.sybetia.customermobile.fragments.WeChatBindFragment;
import com.sybetia.customermobile.fragments.ShopRun;
import com.sybetia.customermobile.fragments.WeChatRegisterFragment;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.viewmodel.WeChatRegisterViewModel;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * WeChat sign-in hands the app a code (as the WeChat app would); the verification screen
 * binds the WeChat account to a member with an SMS code, or registers a new member.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class WeChatVerificationActivityTest {

    @BeforeClass
    public static void backend() {
        AppRun.startBackend();
    }

    /** A visitor of the site signs in with WeChat from the given tab of the sign-in screen. */
    private static WeChatVerificationActivity verify(int tab, String weChatCode) throws Exception {
        // The site's home page is loaded before the sign-in screen opens, as for the site visitor
        // in the Javadoc.
        AppRun.webPage(AppPrefs.getInstance().getWebUrl());
        // Tab 1 is used for the bind tests and tab 0 for the register tests; the code given to
        // socialLogin differs per test.
        SignInOrRegisterActivityTest.open(SignInOrRegisterActivity.LoginMode.ONBOARDING, tab).socialLogin("wechat", weChatCode);
        return (WeChatVerificationActivity) AppRun.next();
    }

    /**
     * Matching by class finds the page whatever its position; finding none throws an
     * AssertionError naming the type.
     */
    private static <T extends Fragment> T tab(WeChatVerificationActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void bindWithSmsCodeThenStartShopping() throws Exception {
        WeChatVerificationActivity activity = verify(1, "wx-code-bind");
        WeChatBindBinding form = tab(activity, WeChatBindFragment.class).getBinding();
        form.firstInput.setText("li.wei@mail.example");
        // On the bind form, skipButton requests the SMS code; while its countdown runs, its text
        // reads "Resend (" and it is disabled.
        form.skipButton.performClick();
        AppRun.until(() -> form.skipButton.getText().toString().startsWith("Resend ("));
        assertFalse(form.skipButton.isEnabled());
        AppRun.shot(activity, "wechat-bind");
        // BackendStandIn.smsCode gives the code issued for that login, and the IME done action
        // submits it without a button tap.
        form.secondInput.setText(BackendStandIn.smsCode("li.wei@mail.example"));
        form.secondInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        View success = activity.findViewById(R.id.cl_verification_success);
        // The success panel shows once binding completes, and the member's user id is then stored.
        AppRun.until(() -> success.getVisibility() == View.VISIBLE);
        AppRun.shot(activity, "wechat-bound");
        assertEquals("880002", AppPrefs.getInstance().getUserId());
        // The screen's own binding is read from the content frame's first child; its verify button
        // then starts MainActivity.
        WeChatVerificationBinding screen = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        screen.btnVerify.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownLoginGetsNoCode() throws Exception {
        // An unknown login gets an error under the first field, and the button stays enabled
        // because no countdown starts.
        WeChatBindBinding form = tab(verify(1, "wx-code-unknown"), WeChatBindFragment.class).getBinding();
        form.firstInput.setText("nobody@mail.example");
        form.skipButton.performClick();
        AppRun.until(() -> form.firstInputLayout.getError() != null);
        assertEquals("No account was found for this login.", form.firstInputLayout.getError().toString());
        assertTrue(form.skipButton.isEnabled());
    }

    @Test
    public void registerTabCreatesMember() throws Exception {
        WeChatVerificationActivity activity = verify(0, "wx-code-register");
        WeChatRegisterBinding form = DataBindingUtil.getBinding(tab(activity, WeChatRegisterFragment.class).getView());
        form.countrySpinner.setSelection(3);        // Ms
        form.confirmInput.setText("Wong");          // last name
        form.emailInput.setText("Mei");             // first name
        form.passwordInput.setText("13900000001");  // login: mobile number
        // Advancing the main looper clock by one second runs any work posted with a delay up to
        // that long before the screenshot and submit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppRun.shot(activity, "wechat-register");
        form.registerButton.performClick();
        AppRun.until(() -> activity.findViewById(R.id.cl_verification_success).getVisibility() == View.VISIBLE);
        // The mobile number entered is stored as the new member's login.
        assertEquals("13900000001", AppPrefs.getInstance().getAccountProfile().getProfile().getLogin());
    }

    @Test
    public void registerFormShowsTheErrorItsViewModelHolds() throws Exception {
        WeChatRegisterFragment page = tab(verify(0, "wx-code-register"), WeChatRegisterFragment.class);
        WeChatRegisterBinding form = DataBindingUtil.getBinding(page.getView());
        // A new view model replaces the one the fragment bound, so the test controls the state;
        // executePendingBindings pushes it to the views.
        WeChatRegisterViewModel model = new WeChatRegisterViewModel(page);
        form.setViewModel(model);
        form.executePendingBindings();
        // as a server error on the title does
        model.setLoading(true);
        // Loading set with a message in the button text is how a server error on the title reaches
        // the form; the check looks for that text under the form's root.
        model.setButtonText("Please choose a title.");
        form.executePendingBindings();
        assertTrue(ShopRun.shows(form.getRoot(), "Please choose a title."));
    }
}
