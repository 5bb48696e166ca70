/*
 * Drives the forgot-password screen from the sign-in form under Robolectric. openFrom clicks the
 * forgotten-password link and picks up the data binding of the activity that starts. Each test
 * then types an email, submits it and checks the screen once the backend has answered. A known
 * address ends with the button reading Done and the email input hidden. An unknown one shows an
 * error and a register link, and that link's result moves the sign-in pager to its first page.
 */
package com.sybetia.customermobile.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.sybetia.customermobile.AppRun;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.databinding.ForgotPasswordBinding;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * "Forgotten password" on the sign-in tab sends a reset link through the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ForgotPasswordActivityTest {

    /**
     * Runs once per class, before any test, so the backend is started before the screens send
     * their first request.
     */
    @BeforeClass
    public static void backend() {
        AppRun.startBackend();
    }

    private static ForgotPasswordBinding openFrom(SignInOrRegisterActivity signIn) throws Exception {
        ArrayList<View> links = new ArrayList<>();
        // The link is found by its visible text rather than by id, and the first match is clicked,
        // so the call throws if the sign-in form shows no view with that string.
        SignInOrRegisterActivityTest.signInForm(signIn).getRoot()
                .findViewsWithText(links, signIn.getString(R.string.forgotten_password), View.FIND_VIEWS_WITH_TEXT);
        links.get(0).performClick();
        Activity forgot = AppRun.next();
        // The binding is read from the first child of the content frame, which is the root the
        // activity's layout was inflated into.
        return DataBindingUtil.getBinding(((ViewGroup) forgot.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void knownEmailGetsResetLink() throws Exception {
        ForgotPasswordBinding form = openFrom(SignInOrRegisterActivityTest.open(SignInOrRegisterActivity.LoginMode.ACCOUNT, 1));
        form.emailField.setText("li.wei@mail.example");
        form.submitButton.performClick();
        // The reset request is answered asynchronously, so the test goes on only once the button
        // label has turned to Done.
        AppRun.until(() -> "Done".equals(form.submitButton.getText().toString()));
        AppRun.shot((Activity) form.getRoot().getContext(), "forgot-password-sent");
        assertEquals("Reset password", form.toolbarMain.titleText.getText().toString());
        // On success the error text view is the one left visible, while the whole email input
        // layout is gone.
        assertEquals(View.VISIBLE, form.emailErrorText.getVisibility());
        assertEquals(View.GONE, form.emailLayout.getVisibility());
    }

    @Test
    public void unknownEmailOffersRegisterNow() throws Exception {
        SignInOrRegisterActivity signIn = SignInOrRegisterActivityTest.open(SignInOrRegisterActivity.LoginMode.ACCOUNT, 1);
        ForgotPasswordBinding form = openFrom(signIn);
        ForgotPasswordActivity forgot = (ForgotPasswordActivity) form.getRoot().getContext();
        form.emailField.setText("nobody@mail.example");
        form.submitButton.performClick();
        // The lookup for an unknown address also finishes later, so the test waits until the input
        // layout carries an error.
        AppRun.until(() -> form.emailLayout.getError() != null);
        assertEquals("No account was found for nobody@mail.example", form.emailLayout.getError().toString());
        assertEquals(View.VISIBLE, form.mboundView6.getVisibility());
        form.mboundView6.performClick();
        // The register link finishes the forgot screen with RESULT_OK, which the test reads from
        // the shadow.
        assertEquals(Activity.RESULT_OK, shadowOf(forgot).getResultCode());
        // Robolectric does not pass results between activities by itself, so the finished screen's
        // result intent is handed to the sign-in screen by hand.
        shadowOf(signIn).receiveResult(forgot.getIntent(), Activity.RESULT_OK, shadowOf(forgot).getResultIntent());
        // Idling the main looper lets work posted by the result handler run before the pager is
        // read; page 0 is expected.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ViewPager) signIn.findViewById(R.id.view_pager_sign_in_or_register)).getCurrentItem());
    }
}
