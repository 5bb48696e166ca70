/*
 * Checks the onboarding screen under Robolectric: its slides advance on a timer while brand lists
 * and the size table are fetched into Realm, skip gets a guest session and starts the gender or
 * main screen, and next and previous start the sign-in/register screen on different pages. The
 * @Before hook marks a returning visitor so onboarding opens directly, and nextStarted pops the
 * class name of the next activity the app started.
 */
package com.sybetia.customermobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.sybetia.customermobile.AppRun;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.databinding.ActivityOnBoardingBinding;
import com.sybetia.customermobile.models.realm.CountedLabel;
import com.sybetia.customermobile.models.realm.KeyValueRecord;
import com.sybetia.customermobile.utils.AppConstants;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.BrandListRepository;

import io.realm.Realm;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The onboarding slides and prefetch, continue as guest, sign in / register.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class OnBoardingActivityTest {

    @BeforeClass
    public static void backend() {
        AppRun.startBackend();
    }

    /** A returning visitor: the country was chosen and the notice seen. */
    @Before
    public void returning() {
        AppPrefs.getInstance().markFirstLaunchDone();
        AppPrefs.getInstance().markGdprShown();
    }

    private static ActivityOnBoardingBinding onboarding() {
        OnBoardingActivity activity = AppRun.launch(OnBoardingActivity.class);
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static String nextStarted() {
        // Throws when nothing was started, since the popped intent is dereferenced.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void slidesAdvanceEveryFiveSecondsAndListsArePrefetched() throws Exception {
        // Emptying the cached records first makes the prefetch checks below depend on this
        // launch's fetch.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            realm.delete(KeyValueRecord.class);
            realm.delete(CountedLabel.class);
        });
        ActivityOnBoardingBinding binding = onboarding();
        // The indicator wrapper must hold three children.
        assertEquals(3, binding.indicatorWrapper.getChildCount());
        ViewPager pager = binding.introSlidesPager;
        // one brand list per category, and the size table
        AppRun.until(() -> AppConstants.categoryKeyMap.values().stream().allMatch(BrandListRepository::hasCachedBrandList)
                && Realm.getDefaultInstance().where(CountedLabel.class).findFirst() != null);
        // The women list must contain brands, not just exist in the cache.
        assertFalse(BrandListRepository.loadCachedBrandList("women").getStoreBrands().getBrands().isEmpty());
        AppRun.shot((Activity) pager.getContext(), "onboarding");

        List<Long> moves = new ArrayList<>();
        // Idles 100 ms at a time for at most 120 steps, 12 s in all, notes the uptime each time
        // the page changes, and stops after two changes.
        for (int item = pager.getCurrentItem(), step = 0; moves.size() < 2 && step < 120; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (pager.getCurrentItem() != item) {
                item = pager.getCurrentItem();
                moves.add(SystemClock.uptimeMillis());
            }
        }
        assertEquals(32, pager.getCurrentItem());
        // The two changes must lie 5000 ms apart within 100 ms, one idle step; for example changes
        // at 7000 and 12050 ms give 5050 and pass.
        assertEquals(5000, moves.get(1) - moves.get(0), 100);
    }

    @Test
    public void guestGetsSessionThenChoosesGender() throws Exception {
        onboarding().skipButton.performClick();
        // The session number is set once the backend answers; with no gender stored, the gender
        // screen is started next.
        AppRun.until(() -> AppPrefs.getInstance().getSessionNumber() != null);
        assertEquals(ChooseGenderActivity.class.getName(), nextStarted());
    }

    /** A guest with a gender goes straight to the main screen; a failed session says so. */
    @Test
    public void guestWithGenderOpensMainAndFailureIsShown() throws Exception {
        // With a gender stored, the same skip must open MainActivity instead.
        AppPrefs.getInstance().setGender(0);
        ActivityOnBoardingBinding binding = onboarding();
        binding.skipButton.performClick();
        AppRun.until(() -> AppPrefs.getInstance().getSessionNumber() != null);
        assertEquals(MainActivity.class.getName(), nextStarted());

        String backend = System.getProperty("backend.url");
        // A server socket is bound to a free port and closed at once, so nothing listens there and
        // connecting to backend.url fails for the second skip.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("backend.url", "http://localhost:" + closed.getLocalPort() + "/");
        }
        try {
            binding.skipButton.performClick();
            AppRun.until(() -> ShadowToast.getLatestToast() != null);
        } finally {
            System.setProperty("backend.url", backend);
        }
        // The failure must show this toast and start no activity.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_get_session_confirmation_number_fail),
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void signInAndRegisterOpenTheirTabs() {
        ActivityOnBoardingBinding binding = onboarding();
        // Next must open the pager on page 1 and previous on page 0.
        binding.nextButton.performClick();
        assertEquals(1, tabShown());
        binding.previousButton.performClick();
        assertEquals(0, tabShown());
    }

    /** The tab the screen the app started shows (1 sign in, 0 register). */
    private static int tabShown() {
        // The started intent is built into a fresh SignInOrRegisterActivity so its pager page can
        // be read; the check fails if another activity was started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SignInOrRegisterActivity.class.getName(), intent.getComponent().getClassName());
        SignInOrRegisterActivity activity = Robolectric.buildActivity(SignInOrRegisterActivity.class, intent).setup().get();
        return ((ViewPager) activity.findViewById(R.id.view_pager_sign_in_or_register)).getCurrentItem();
    }
}
