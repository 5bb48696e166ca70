/*
 * Drives the Account tab's feedback form through the running app against the test backend, once as
 * a returning guest and once as a signed-in member. Each test opens the tab and reaches the form
 * through the profile menu's Feedback entry. It then fills and sends the form, and closes the
 * thank-you dialog, which must bring back the UserProfileFragment. The backend is started once for
 * the class, and the Account tab is closed after every test so that the next one starts without
 * it.
 */
package com.sybetia.customermobile.fragments;

import static com.sybetia.customermobile.fragments.UserProfileFragmentTest.openAccountTab;
import static com.sybetia.customermobile.fragments.UserProfileFragmentTest.returning;
import static com.sybetia.customermobile.fragments.UserProfileFragmentTest.signIn;
import static com.sybetia.customermobile.fragments.UserProfileFragmentTest.tap;
import static com.sybetia.customermobile.fragments.UserProfileFragmentTest.visible;
import static com.sybetia.customermobile.fragments.UserProfileFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.sybetia.customermobile.AppRun;
import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.databinding.FeedbackFragmentBinding;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The feedback form of the Account tab (AccountFragment), for a guest and for a member.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AccountFragmentTest {

    /**
     * Runs after each test, failing ones included, so a test that stops midway does not leave the
     * tab open for the next.
     */
    @After
    public void close() {
        UserProfileFragmentTest.closeAccountTab();
    }

    @BeforeClass
    public static void backend() {
        AppRun.startBackend();
    }

    /** Opens the form from the profile menu and waits for the questions of the API. */
    private static FeedbackFragmentBinding openFeedback(MainActivity main) throws Exception {
        waitFor(main, "Feedback");
        FeedbackFragmentBinding form = DataBindingUtil.getBinding(tap(main, "Feedback").getView());
        // The spinner only has entries once the questions have arrived, so the form comes back
        // ready for setSelection.
        AppRun.until(() -> form.questionSpinner.getCount() > 0);
        return form;
    }

    /**
     * Used both when validation blocks the request and when it goes through, so each caller checks
     * the outcome itself.
     */
    private static void send(FeedbackFragmentBinding form) throws Exception {
        form.sendButton.performClick();
        AppRun.until(() -> true);
    }

    /** The thank-you dialog; its close button leaves the form. */
    private static void closeThankYou(MainActivity main) throws Exception {
        // The latest dialog can be null before the reply arrives, so the wait requires one that
        // exists and is showing.
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // The neutral button must leave the form, so the wait ends only when the profile screen is
        // the visible fragment again.
        AppRun.until(() -> visible(main) instanceof UserProfileFragment);
    }

    @Test
    public void guestSendsFeedbackOnceTheEmailIsValid() throws Exception {
        returning();
        MainActivity main = openAccountTab();
        FeedbackFragmentBinding form = openFeedback(main);
        // A guest must give an address, so the email row is both set visible and on screen;
        // isShown also requires every parent to be visible.
        assertEquals(View.VISIBLE, form.emailLayout.getVisibility());
        assertTrue(form.emailLayout.isShown());
        form.questionSpinner.setSelection(1);
        form.messageInput.setText("The fitting rooms were full.");
        form.commentInput.setText("Ann Lee");
        form.emailInput.setText("ann.lee@mail");
        send(form);
        AppRun.shot(main, "feedback-guest-invalid");
        // The address has no dot after the at sign and is refused: the error sits on the field and
        // no dialog was opened.
        assertEquals("Please enter a valid email address.", form.emailLayout.getError().toString());
        assertNull(ShadowDialog.getLatestDialog());

        // Only the address changes and the other fields keep their text, so this second send ends
        // at the thank-you dialog.
        form.emailInput.setText("ann.lee@mail.hk");
        send(form);
        closeThankYou(main);
    }

    @Test
    public void memberSendsFeedbackUnderTheAccountLogin() throws Exception {
        signIn("amy.chan@mail.example", "Secret123");
        MainActivity main = openAccountTab();
        FeedbackFragmentBinding form = openFeedback(main);
        // For a member the email row is not shown, and a message alone is enough to send.
        assertTrue(!form.emailLayout.isShown());
        form.messageInput.setText("Great service at the store.");
        send(form);
        closeThankYou(main);
    }
}
