/*
 * Robolectric test that follows one device's push registration in BackendStandIn through a splash
 * start, an email sign-in and a logout. device() looks up the record by the device id kept in
 * AppPrefs, and each phase waits on that record. After launch it must exist, with the Firebase
 * token and no user_id. After the sign-in form is submitted it must have user_id 880001, and after
 * the main screen's logout menu item it must have no user_id.
 */
package com.sybetia.customermobile.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.sybetia.customermobile.AppRun;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.activities.SignInOrRegisterActivity;
import com.sybetia.customermobile.activities.SplashActivity;
import com.sybetia.customermobile.backend.BackendStandIn;
import com.sybetia.customermobile.databinding.FragmentSignInBinding;
import com.sybetia.customermobile.fragments.SignInFragment;
import com.sybetia.customermobile.utils.AppPrefs;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The first start registers the Firebase token with the push CMS, signing in adds the user
 * to the device, signing out takes it off again.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    @BeforeClass
    public static void backend() {
        AppRun.startBackend();
    }

    private static JsonObject device() {
        return BackendStandIn.pushDevice(AppPrefs.getInstance().getDeviceId());
    }

    @Test
    public void firstStartRegistersTokenThenSignInAddsUserAndSignOutRemovesIt() throws Exception {
        AppRun.launch(SplashActivity.class);
        // The next service the splash start begins must be SybeTiaFirebaseInstanceIdService.
        assertTrue(AppRun.nextService() instanceof SybeTiaFirebaseInstanceIdService);
        AppRun.until(() -> device() != null);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), device().get("token").getAsString());
        assertFalse(device().has("user_id"));

        SignInOrRegisterActivity signIn = Robolectric.buildActivity(SignInOrRegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignInOrRegisterActivity.class)
                        .putExtra("signInOrRegister", 1)).setup().get();
        AppRun.until(() -> true);
        Fragment page = null;
        // Keeps the last SignInFragment among the activity's fragments; if there is none, page
        // stays null and getView throws a NullPointerException.
        for (Fragment fragment : signIn.getSupportFragmentManager().getFragments()) {
            page = fragment instanceof SignInFragment ? fragment : page;
        }
        FragmentSignInBinding form = DataBindingUtil.getBinding(page.getView());
        // The same credentials log in successfully against BackendStandIn in NetworkStackTest.
        form.emailEditText.setText("amy.chan@mail.example");
        form.passwordEditText.setText("Secret123");
        form.continueButton.performClick();
        AppRun.until(() -> device().has("user_id"));
        assertEquals("880001", device().get("user_id").getAsString());

        // After sign-in the next activity must be MainActivity, whose logout menu item must remove
        // user_id from the device record.
        Activity main = AppRun.next();
        assertTrue(main instanceof MainActivity);
        shadowOf(main).clickMenuItem(R.id.action_logout);
        AppRun.until(() -> !device().has("user_id"));
    }
}
