/*
 * Robolectric tests of the app's Firebase messaging service. receive packs alternating key and
 * value pairs into a RECEIVE intent and delivers it through a MESSAGING_EVENT service start. It
 * then runs the service through AppRun.nextService and returns notification 0, or null if there is
 * none. The first test prepares a signed-in user, checks the notification's title and text, fires
 * its content intent, and waits for MainActivity to show the stores tab. The second test shows
 * that a message with only a url posts nothing.
 */
package com.sybetia.customermobile.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.sybetia.customermobile.AppRun;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.adapters.MainPagerAdapter.MainTab;
import com.sybetia.customermobile.models.pojo.account.AccountProfile;
import com.sybetia.customermobile.utils.AppPrefs;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A data message from Firebase shows a notification; tapping it opens MainActivity on the
 * message's URL.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PushMessageTest {

    @BeforeClass
    public static void backend() {
        AppRun.startBackend();
    }

    /** Hands the data to the app's messaging service as Firebase does when a message arrives. */
    private static Notification receive(String... data) throws Exception {
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "1234");
        // data is read as alternating keys and values, so an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < data.length; i += 2) {
            message.putExtra(data[i], data[i + 1]);
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearStartedServices(); // the first start's token refresh
        // The message travels as wrapped_intent inside a MESSAGING_EVENT intent limited to this
        // package, which is how the service is reached.
        app.startService(new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName())
                .putExtra("wrapped_intent", message));
        AppRun.nextService();
        // Robolectric's shadow returns null for an id that was never posted, which is what the
        // second test expects.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    @Test
    public void messageShowsNotificationWhoseTapOpensTheUrlsPage() throws Exception {
        // A returning, signed-in user is prepared before the message arrives, and the tap is
        // expected to land on MainActivity.
        AppPrefs.getInstance().markFirstLaunchDone();
        AppPrefs.getInstance().markGdprShown();
        AppPrefs.getInstance().setAccountProfile(new Gson().fromJson(
                "{\"profile\":{\"login\":\"amy.chan@mail.example\"}}", AccountProfile.class));
        String url = "https://www.storefront.hk.example/brand/stores";
        Notification notification = receive("message", "Our stores are open late tonight", "url", url);
        // The title must be the app name, and the message text must become the notification text.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name),
                notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Our stores are open late tonight", notification.extras.getString(Notification.EXTRA_TEXT));

        // Sending the content intent starts MainActivity, with the URL carried under the .url
        // extra.
        notification.contentIntent.send();
        MainActivity main = (MainActivity) AppRun.next();
        assertEquals(url, main.getIntent().getStringExtra(".url"));
        // Each check first advances the main looper by 500 ms of fake time, so that posted delayed
        // work can run between checks.
        AppRun.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return main.getCurrentTab() == MainTab.TAB_STORES;
        });
        AppRun.shot(main, "push-open");
    }

    @Test
    public void messageWithoutTextShowsNothing() throws Exception {
        // No message key is given, so no notification may be posted.
        assertNull(receive("url", "https://www.storefront.hk.example/sale"));
    }
}
