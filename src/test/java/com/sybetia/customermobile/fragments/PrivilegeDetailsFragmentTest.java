/*
 * One Robolectric test signs a member in, opens the account tab and taps into the privilege
 * details page, using helpers from UserProfileFragmentTest. It checks the member's values are
 * shown and that the tier section starts collapsed at height zero and grows after its toggle is
 * tapped. It then checks that the first link in the expanded text and the about-tier button each
 * push a web page for their info path.
 */
package com.sybetia.customermobile.fragments;

import static com.sybetia.customermobile.fragments.UserProfileFragmentTest.assertLoads;
import static com.sybetia.customermobile.fragments.UserProfileFragmentTest.openAccountTab;
import static com.sybetia.customermobile.fragments.UserProfileFragmentTest.shown;
import static com.sybetia.customermobile.fragments.UserProfileFragmentTest.signIn;
import static com.sybetia.customermobile.fragments.UserProfileFragmentTest.tap;
import static com.sybetia.customermobile.fragments.UserProfileFragmentTest.visible;
import static com.sybetia.customermobile.fragments.UserProfileFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.sybetia.customermobile.AppRun;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.databinding.PrivilegeDetailsFragmentBinding;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Privilege details opened from the profile menu of a signed-in member.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PrivilegeDetailsFragmentTest {

    @After
    public void close() {
        // Runs after each test so that the account tab the test opened is not still open for the
        // next one.
        UserProfileFragmentTest.closeAccountTab();
    }

    @BeforeClass
    public static void backend() {
        AppRun.startBackend();
    }

    /** A finger lifted on the first link of the text. */
    private static void tapLink(TextView text) {
        // Expects the text to be Spanned with at least one URLSpan; otherwise the cast or the [0]
        // index throws.
        Spanned spanned = (Spanned) text.getText();
        // One character past the span's start lands inside the link; the start offset itself sits
        // on the boundary with the text before it.
        int offset = spanned.getSpanStart(spanned.getSpans(0, spanned.length(), URLSpan.class)[0]) + 1;
        Layout layout = text.getLayout();
        int line = layout.getLineForOffset(offset);
        // Layout positions exclude padding, so the total left and top padding are added to get
        // coordinates within the view.
        float x = layout.getPrimaryHorizontal(offset) + text.getTotalPaddingLeft();
        // The vertical middle of the line holding that character; for example, line top 0, line
        // bottom 60 and top padding 10 give y = 40.
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + text.getTotalPaddingTop();
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time, with no move between them, are read as a
        // tap on whatever lies under that point.
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void memberReadsDetailsOpensSectionsAndPages() throws Exception {
        signIn("amy.chan@mail.example", "Secret123");
        MainActivity main = openAccountTab();
        waitFor(main, "Privilege details");
        PrivilegeDetailsFragment details = (PrivilegeDetailsFragment) tap(main, "Privilege details");
        PrivilegeDetailsFragmentBinding binding = DataBindingUtil.getBinding(details.getView());
        // Each value is also the assertion message, so a failure names the value missing from the
        // page.
        for (String value : new String[]{"Diamond", "880001", "4200", "HKD $42,000", "HKD $40,000"}) {
            assertTrue(value, shown(details.getView(), value) != null);
        }
        assertEquals(0, binding.tierLayout.getHeight());
        binding.tierToggle.performClick();
        // The tier layout grows over later frames, so a single check right after the click would
        // still see height zero.
        AppRun.until(() -> binding.tierLayout.getHeight() > 0);
        AppRun.shot(main, "privilege-details");

        // The link in the expanded tier text opens a web page in the content area.
        tapLink(binding.tierExpandText);
        AppRun.until(() -> visible(main) instanceof MainWebViewFragment);
        assertLoads("info/cards/", visible(main));
        main.onBackPressed();
        // Back must return to the same details instance, not a recreated one, because the button
        // lookup below goes through details.
        AppRun.until(() -> visible(main) == details);
        details.getView().findViewById(R.id.btn_about_tier).performClick();
        AppRun.until(() -> visible(main) instanceof MainWebViewFragment);
        assertLoads("info/cards/diamond/", visible(main));
    }
}
