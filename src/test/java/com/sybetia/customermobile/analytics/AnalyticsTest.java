/*
 * Robolectric tests that read back what analytics sends. hits() returns the hits the
 * GoogleAnalytics instance reports as sent, and lastTagPush the newest Tag Manager data-layer
 * push. The first test sets a Hong Kong site, a profile, a user id and UTM parameters, then
 * launches MainActivity and checks the screen hit and tag push. It then drops the connection and
 * checks the error event and the hidden tab bar. The second switches country between CN and GB to
 * check each site's tracker, then clears the user data and checks that the user dimension is gone.
 */
package com.sybetia.customermobile.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.tagmanager.TagManager;
import com.google.gson.Gson;
import com.sybetia.customermobile.AppRun;
import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.databinding.ActivityMainBinding;
import com.sybetia.customermobile.models.pojo.account.AccountProfile;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.viewmodel.MainWebViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Screens and events go to the tracker of the site with the user, gender, notification and
 * campaign values; screens also reach Tag Manager.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AnalyticsTest {

    @BeforeClass
    public static void backend() {
        AppRun.startBackend();
    }

    private static List<Map<String, String>> hits() {
        // Tests slice this list by earlier sizes, so only hits sent after a given point are
        // searched.
        return GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).getSentHits();
    }

    private static Map<String, Object> lastTagPush() {
        List<Map<String, Object>> pushes = TagManager.getInstance(RuntimeEnvironment.getApplication()).getDataLayer().getPushes();
        // Throws if nothing has been pushed yet, since the index would be -1.
        return pushes.get(pushes.size() - 1);
    }

    /**
     * Scans all hits and keeps the last whose "&t" type matches, or null if none does; for types
     * screenview, event, screenview and a search for "screenview", the third hit is returned.
     */
    private static Map<String, String> last(List<Map<String, String>> hits, String type) {
        Map<String, String> found = null;
        for (Map<String, String> hit : hits) {
            found = type.equals(hit.get("&t")) ? hit : found;
        }
        return found;
    }

    @Test
    public void shopScreenAndOfflineEventReachTheHongKongTracker() throws Exception {
        AppPrefs prefs = AppPrefs.getInstance();
        prefs.setLanguageAndCountry("en", "HK");
        prefs.markFirstLaunchDone();
        prefs.markGdprShown();
        prefs.setAccountProfile(new Gson().fromJson("{\"profile\":{\"login\":\"amy.chan@mail.example\"}}", AccountProfile.class));
        prefs.setUserId("880001");
        // The UTM values are expected in lower case as campaign fields, so "Newsletter", "Email"
        // and "Spring" become newsletter/email/spring.
        prefs.storeUtmParams("https://www.storefront.hk.example/?utm_source=Newsletter&utm_medium=Email&utm_campaign=Spring");
        // The count before launch limits the search to hits sent by this launch.
        int before = hits().size();

        MainActivity main = AppRun.launch(MainActivity.class);
        Map<String, String> screen = last(hits().subList(before, hits().size()), "screenview");
        assertEquals("UA-00000000-2", screen.get("&tid"));
        assertEquals("shop", screen.get("&cd"));
        assertEquals("880001", screen.get("&cd2"));
        // The gender dimension is the current gender name in lower case.
        assertEquals(AppPrefs.getCurrentGenderName().toLowerCase(), screen.get("&cd4"));
        assertEquals("on", screen.get("&cd5"));
        assertEquals("newsletter/email/spring", screen.get("&cs") + "/" + screen.get("&cm") + "/" + screen.get("&cn"));
        assertEquals("view_screen", lastTagPush().get("event"));
        assertEquals("shop", lastTagPush().get("screen-name"));
        assertEquals("UA-00000000-2", lastTagPush().get("ua-property-id"));
        // The hit's client id must also appear as the "clientId" parameter of URLs built for the
        // web pages, linking app and web tracking.
        String cid = screen.get("&cid");
        assertTrue(MainWebViewModel.buildUrl(main, "cart/summary", null, null).contains("clientId=" + cid));

        // the connection drops: an error event, and the tab bar hides
        int sent = hits().size();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network plus the connectivity broadcast is what makes the app see the
        // connection drop.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Other screens may send hits meanwhile, so the wait searches only hits after the drop for
        // the app-category event.
        AppRun.until(() -> appEvent(hits().subList(sent, hits().size())) != null);
        Map<String, String> event = appEvent(hits().subList(sent, hits().size()));
        assertEquals("UA-00000000-2", event.get("&tid"));
        assertEquals("app/error/no connection", event.get("&ec") + "/" + event.get("&ea") + "/" + event.get("&el"));
        assertEquals("880001", event.get("&cd2"));
        assertEquals(cid, event.get("&cid"));
        // The layout binding from the content frame's first child shows whether the bottom tabs
        // are hidden.
        ActivityMainBinding binding = DataBindingUtil.getBinding(((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(View.GONE, binding.tabsBottom.getVisibility());
        AppRun.shot(main, "offline");
    }

    @Test
    public void otherSitesHaveTheirTrackersAndSignOutDropsTheUser() {
        AppPrefs prefs = AppPrefs.getInstance();
        // The user id is set first, so every hit below must carry it as "&cd2".
        prefs.setUserId("880002");
        List<String> trackers = new ArrayList<>();
        for (String country : new String[]{"CN", "GB"}) {
            prefs.setCountry(country);
            AnalyticsTracker.getInstance().trackScreen("Stores");
            // Each entry pairs the hit's tracker id with the tag push's property id, so a site
            // whose two ids differ shows up in the list.
            trackers.add(hits().get(hits().size() - 1).get("&tid") + " " + lastTagPush().get("ua-property-id"));
        }
        assertEquals("[UA-00000000-1 UA-00000000-1, UA-00000000-3 UA-00000000-3]", trackers.toString());
        assertEquals("880002", hits().get(hits().size() - 1).get("&cd2"));

        // After clearUserData, the next event must carry no user dimension at all, not an empty
        // one.
        prefs.clearUserData();
        AnalyticsTracker.getInstance().trackEvent(RuntimeEnvironment.getApplication(), "Member", "Sign Out", null);
        assertFalse(hits().get(hits().size() - 1).containsKey("&cd2"));
    }

    /** The app category's event among the hits (other screens may send theirs meanwhile). */
    private static Map<String, String> appEvent(List<Map<String, String>> hits) {
        // Returns the first hit of type event with category "app", or null; unlike last(), the
        // earliest match wins.
        for (Map<String, String> hit : hits) {
            if ("event".equals(hit.get("&t")) && "app".equals(hit.get("&ec"))) {
                return hit;
            }
        }
        return null;
    }
}
