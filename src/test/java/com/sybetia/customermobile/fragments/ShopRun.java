package com.sybetia.customermobile.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybetia.customermobile.AppRun;
import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.models.realm.TitledRecord;
import com.sybetia.customermobile.utils.AppPrefs;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import io.realm.Realm;

/**
 * The Shop and Discover tabs as a returning user opens them: MainActivity against the backend
 * stand-in, the fragments the tabs hold, the page a tap pushes.
 */
public final class ShopRun {

    private ShopRun() {
    }

    /** A returning guest (country chosen, notice seen) shopping for a gender, on a fresh menu cache. */
    static MainActivity main(int gender) throws Exception {
        AppPrefs.getInstance().markFirstLaunchDone();
        AppPrefs.getInstance().markGdprShown();
        AppPrefs.getInstance().setGender(gender);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(TitledRecord.class);
        realm.commitTransaction();
        realm.close();
        return AppRun.launch(MainActivity.class);
    }

    /** The first added fragment of the type in the activity's fragment tree, or null. */
    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment == null || !fragment.isAdded()) {
                continue;
            }
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    static <T extends Fragment> T await(MainActivity main, Class<T> type) throws Exception {
        AppRun.until(() -> find(main.getSupportFragmentManager(), type) != null);
        return find(main.getSupportFragmentManager(), type);
    }

    /**
     * The page a tap pushed onto the current tab. Only the push runs, not the page's own network
     * answers, so the page is looked at as it opens.
     */
    static Fragment pushed(MainActivity main) {
        FragmentManager host = main.getCurrentTabFragment().getChildFragmentManager();
        host.executePendingTransactions();
        List<Fragment> children = host.getFragments();
        return children.get(children.size() - 1);
    }

    /**
     * Runs the main looper's tasks one at a time until the condition holds, so nothing queued after
     * that point runs (the answers of pages that open next, say).
     */
    static void step(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(20);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }

    /** Whether a shown text view in the tree reads the text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lets the main looper's clock run, so delayed tasks and layout passes happen. */
    static void frames(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Points the app at a port where nothing listens; returns the stand-in's URL to put back. */
    static String backendDown() throws Exception {
        String up = System.getProperty("backend.url");
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("backend.url", "http://localhost:" + port + "/");
        return up;
    }
}
