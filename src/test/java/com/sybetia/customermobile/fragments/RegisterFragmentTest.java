/*
 * Robolectric tests build the sign-in-or-register activity directly, find its register fragment
 * and fill the form's fields. A valid registration finishes the activity with RESULT_OK and stores
 * the new profile, while server errors appear on the form's text input layouts and the activity
 * stays open. The terms web view passes asset links and web links on to other activities. With
 * country CN, the form shows the email block, hides the address block and fills the district
 * spinner from the chosen province.
 */
package com.sybetia.customermobile.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import com.sybetia.customermobile.AppRun;
import com.sybetia.customermobile.activities.SignInOrRegisterActivity;
import com.sybetia.customermobile.activities.TermsConditionActivity;
import com.sybetia.customermobile.databinding.FragmentRegisterBinding;
import com.sybetia.customermobile.utils.AppPrefs;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The register tab of the sign-in screen (the binding's field names don't say what each
 * field holds; the comments do).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class RegisterFragmentTest {

    @BeforeClass
    public static void backend() {
        AppRun.startBackend();
    }

    private static SignInOrRegisterActivity openRegister() {
        AppPrefs.getInstance().markFirstLaunchDone();
        AppPrefs.getInstance().markGdprShown();
        // The extras set account login mode and signInOrRegister to 0; form() fails if no
        // RegisterFragment results from them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInOrRegisterActivity.class)
                .putExtra("loginMode", SignInOrRegisterActivity.LoginMode.ACCOUNT).putExtra("signInOrRegister", 0);
        // setup takes the activity through create to resume, and idling the main looper then runs
        // posted work such as pending fragment transactions.
        SignInOrRegisterActivity activity = Robolectric.buildActivity(SignInOrRegisterActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static FragmentRegisterBinding form(SignInOrRegisterActivity activity) {
        // Scans the activity's fragments for the register fragment and returns its binding.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RegisterFragment) {
                return DataBindingUtil.getBinding(fragment.getView());
            }
        }
        throw new AssertionError("no register tab");
    }

    private static void fill(FragmentRegisterBinding form, String email, String password, String confirmation) {
        // Spinner position 2 is the title that the first test reads back from the profile as the
        // salutation Mrs.
        form.mSpinnerTitle.setSelection(2);
        form.mEtAddress.setText("Tom");            // first name
        form.mEtConfirmPassword.setText("Lee");    // last name
        form.mEtConfirmEmail.setText(email);       // login
        form.mEtCompany.setText("91112222");       // mobile
        form.mEtPostcode.setText(password);        // password
        form.mEtPhone.setText(confirmation);       // password again
        // Idling runs any work the text changes posted, so the form is settled before submit.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registeringSignsIn() throws Exception {
        SignInOrRegisterActivity activity = openRegister();
        FragmentRegisterBinding form = form(activity);
        fill(form, "tom.lee@mail.example", "Summer2024", "Summer2024");
        AppRun.shot(activity, "register");
        form.mBtnSubmit.performClick();
        // Registration completes asynchronously; the activity finishing marks its end.
        AppRun.until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("tom.lee@mail.example", AppPrefs.getInstance().getAccountProfile().getProfile().getLogin());
        assertEquals("Mrs", AppPrefs.getInstance().getAccountProfile().getProfile().getSalutation());
    }

    @Test
    public void serverErrorsShowUnderTheirFields() throws Exception {
        SignInOrRegisterActivity activity = openRegister();
        FragmentRegisterBinding form = form(activity);
        // Submitting an empty form shows the note for a missing title.
        form.mBtnSubmit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, form.mTvNote.getVisibility());   // no title chosen
        // This time the email belongs to an existing account and the two passwords differ, so two
        // errors come back.
        fill(form, "amy.chan@mail.example", "Summer2024", "Winter2024");
        form.mBtnSubmit.performClick();
        // The layouts don't hold what their names say: the password layout gets the email error,
        // and the confirm-email layout gets the password mismatch.
        AppRun.until(() -> form.mTilConfirmEmail.getError() != null);
        AppRun.shot(activity, "register-errors");
        assertEquals("An account already exists for this email address.", form.mTilPassword.getError().toString());
        assertEquals("The passwords do not match.", form.mTilConfirmEmail.getError().toString());
        // A field with no server error keeps a null error.
        assertNull(form.mTilPostcode.getError());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void termsLinksOpenTheTermsScreen() {
        FragmentRegisterBinding form = form(openRegister());
        WebView terms = form.mWvTermsConditions;
        // The terms text is a bundled asset loaded into the web view.
        assertEquals("file:///android_asset/sample/lc_tc.html", shadowOf(terms).getLastLoadedUrl());
        shadowOf(terms).getWebViewClient().shouldOverrideUrlLoading(terms, "file:///android_asset/sample/lc_tc.html");
        Intent asset = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TermsConditionActivity.class.getName(), asset.getComponent().getClassName());
        assertEquals("android_asset/sample/lc_tc.html", asset.getStringExtra("passUrl"));
        // A web link also starts an activity, this time passing the whole URL as fullUrl.
        shadowOf(terms).getWebViewClient().shouldOverrideUrlLoading(terms, "https://www.storefront.example/privacy");
        assertEquals("https://www.storefront.example/privacy",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("fullUrl"));
    }

    @Test
    public void chinaFormLoadsDistrictsOfProvince() throws Exception {
        // The country is set before the form is built, so the form uses the CN layout.
        AppPrefs.getInstance().setCountry("CN");
        FragmentRegisterBinding form = form(openRegister());
        assertEquals(View.VISIBLE, form.mLlEmailWrapper.getVisibility());
        assertEquals(View.GONE, form.mLlAddressWrapper.getVisibility());
        // picking Guangdong, as the spinner reports it (Robolectric's spinner would report it twice)
        form.mSpinnerProvince.getOnItemSelectedListener().onItemSelected(form.mSpinnerProvince, null, 2, 2);
        // Districts load after the province is picked; this province gives four entries.
        AppRun.until(() -> form.mSpinnerDistrict.getCount() == 4);
        assertEquals("Shenzhen", form.mSpinnerDistrict.getItemAtPosition(2));
    }
}
