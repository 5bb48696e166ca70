/*
 * Keeps a process-wide, priority-ordered list of banners and shows the highest-priority one on
 * request. Entries are held through weak references, so a banner no longer referenced elsewhere
 * drops out and is pruned before sorting, enqueueing and dequeueing. showNextBanner only shows the
 * head without removing it. Entries leave through dequeue, dismissQueuedBanners or clear. All
 * state is static, so every caller shares the same queue.
 */
package com.sybetia.customermobile.utils;

import android.os.Handler;
import android.os.Looper;

import com.sybetia.customermobile.utils.logging.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class BannerQueue {

    /**
     * 15 seconds pass between returning to the foreground and showing a banner.
     */
    private static long SHOW_DELAY_MILLIS = 15000;

    private static ArrayList<WeakReference<Banner>> queue = new ArrayList<WeakReference<Banner>>();

    public static void sortByPriority() {
        removeClearedBanners();
        Collections.sort(queue, new Comparator<WeakReference<Banner>>() {
            @Override
            public int compare(WeakReference<Banner> weakBanner1, WeakReference<Banner> weakBanner2) {
                return compareByPriority(weakBanner1, weakBanner2);
            }
            public int compareByPriority(WeakReference<Banner> weakBanner1, WeakReference<Banner> weakBanner2) {
                // Higher priority sorts first: priority 3 against 1 gives 1 - 3 = -2, placing the
                // 3 earlier. Pruning just before the sort removes entries whose get() was already
                // null.
                return weakBanner2.get().getPriority() - weakBanner1.get().getPriority();
            }
        });
    }

    private static void removeClearedBanners() {
        Iterator<WeakReference<Banner>> iter = queue.iterator();
        while (iter.hasNext()) {
            WeakReference<Banner> banner = iter.next();
            if (banner == null || banner.get() == null) {
                iter.remove();
            }
        }
    }

    public static void showNextBanner(boolean fromBackgroundToForeground) {
        if (fromBackgroundToForeground) {
            // The main looper runs the delayed show on the UI thread. The queue is read only when
            // it fires, so banners enqueued during the delay are included.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sortByPriority();
                    try {
                        Logger.getInstance().debug("show fromBackgroundToForeground banner");
                        Logger.getInstance().info("show first banner: " + queue.get(0).get().toString());
                        // An empty queue raises IndexOutOfBoundsException here, which is caught
                        // and logged rather than checked first.
                        queue.get(0).get().show(true);
                    } catch (NullPointerException|IndexOutOfBoundsException e) {
                        Logger.getInstance().error(e.getMessage());
                    }
                }
            }, SHOW_DELAY_MILLIS);

        } else if (!queue.isEmpty()) {
            sortByPriority();
            try {
                queue.get(0).get().show(true);
            } catch (Exception e) {
                Logger.getInstance().error(e.getMessage());
            }
        }
    }

    public static void dismissQueuedBanners(boolean isAppRated) {
        if (queue.isEmpty()) {
            return;
        }
        try {
            // A copy is walked, since a banner may dequeue itself while it is dismissed.
            Iterator<WeakReference<Banner>> iter = new ArrayList<>(queue).iterator();
            while (iter.hasNext()) {
                WeakReference<Banner> banner = iter.next();
                if (banner != null && banner.get() != null) {
                    Banner b = banner.get();
                    // Banners whose canDismiss is false stay queued and are not touched.
                    if (b.canDismiss()) {
                        // With isAppRated, dismissing a priority-1 banner also records the app
                        // rating as dismissed in AppPrefs.
                        if (isAppRated && b.getPriority() == 1) {
                            AppPrefs.getInstance().markAppRatingDismissed();
                        }
                        b.dismiss();
                        Logger.getInstance().info("dismiss banner from queue: " + banner);
                        queue.remove(banner);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().error(e.getMessage());
        }
    }

    public static void enqueue(Banner banner) {
        removeClearedBanners();
        for (WeakReference<Banner> wb : queue) {
            // Duplicates are found by equals, so a second equal banner is not added.
            if (wb != null && wb.get() != null && wb.get().equals(banner)) {
                Logger.getInstance().info("already added the banner to queue: " + banner);
                return;
            }
        }
        Logger.getInstance().info("add banner: " + banner);
        queue.add(new WeakReference<Banner>(banner));
    }

    public static void dequeue(Banner banner) {
        removeClearedBanners();
        for (WeakReference<Banner> wb : queue) {
            if (wb != null && wb.get() != null && wb.get().equals(banner)) {
                Logger.getInstance().info("remove banner from queue: " + banner);
                // Returning right after remove leaves the loop before the iterator can throw
                // ConcurrentModificationException. Only the first equal entry is removed.
                queue.remove(wb);
                return;
            }
        }
    }

    public static void clear() {
        // This drops every entry without calling dismiss on any banner.
        queue.clear();
    }

}
