package com.sybetia.customermobile.utils;

import android.app.Activity;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.utils.logging.Logger;
import com.sybetia.customermobile.views.TutorialDialog;

/**
 * Tutorial progress is stored as a bit mask in preferences, one bit per page value (1, 2, 4). All
 * three done gives 7.
 */
public class TutorialUtils {

    public static void showTutorial(Activity activity, int page) {
        if (activity != null && !isPageTutorialDone(page)) {
            TutorialDialog.newInstance(activity, page).show();
            Logger.getInstance().debug("TutorialUtils show tutorial on page: " + page);
            // Used for every page other than 1 and 4.
            String screenName = "CoachMark-SwipeLeftAndRight";
            switch (page) {
                case 1:
                    screenName = "CoachMark-DoubleTapOnSearch";
                    break;
                case 4:
                    screenName = "CoachMark-MemberScan";
                    break;
            }
            AnalyticsTracker.getInstance().trackScreen(screenName);
            saveTutorialState(page);
        }
    }

    /**
     * Save the finished tutorial page to preference.
     *
     * @param page tutorial page
     */
    public static void saveTutorialState(int page) {
        int oldState = getTutorialState();
        // OR keeps earlier pages and makes repeated saves harmless. This works only when page is a
        // single bit; for example, saving 2 over 1 gives 3.
        oldState |= page;
        AppPrefs.getInstance().sharedPrefHelper.applyInt(R.string.pref_key_tutorial, oldState);
    }

    /**
     * Whether the tutorial of the given page has been done. Every page is currently treated as done.
     *
     * @param currentPage current page
     * @return always true
     */
    public static boolean isPageTutorialDone(int currentPage) {
        return true;
    }

    /**
     * Reset the tutorial state in preference.
     *
     * @param first Whether this is the very first time using the app or not. When false, all pages are marked as done.
     */
    public static void resetTutorial(boolean first) {
        // 7 sets the bits of pages 1, 2 and 4.
        AppPrefs.getInstance().sharedPrefHelper.applyInt(R.string.pref_key_tutorial, first ? 0 : 7);
    }

    /**
     * Determines whether the tutorial should be shown, based on the saved tutorial state and whether the user is
     * logged in.
     *
     * @return whether tutorial screen should be shown or not.
     */
    public static boolean shouldShowTutorial() {
        int tutorialState = getTutorialState();
        // Logged-in users need all three bits (7). Others need only pages 1 and 2 (mask 3). State
        // 3 therefore hides the tutorial for a guest but shows it after login.
        return AppPrefs.getInstance().isLoggedIn() ? tutorialState != 7 : (tutorialState & 3) != 3;
    }

    private static int getTutorialState() {
        // 0 when nothing has been saved, meaning no page is done.
        int tutorialState = AppPrefs.getInstance().sharedPrefHelper.getInt(R.string.pref_key_tutorial, 0);
        Logger.getInstance().debug("TutorialUtils current state: " + tutorialState);
        return tutorialState;
    }
}
