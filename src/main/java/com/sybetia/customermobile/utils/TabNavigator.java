/*
 * Moves between the main screen's tabs and opens fragments inside them. The tab methods work only
 * when the weakly held activity is a MainActivity; otherwise they return false or do nothing.
 * switchTab hides the current tab's fragment with onHiddenChanged instead of destroying it, hands
 * arguments to the target and selects it. switchTabAndRefresh can also pop the landing tab back to
 * its root, and openTabFragment builds on both to push a fragment into a HostFragment tab.
 * resolveUrlFragment maps a site URL to the native screen that shows it and falls back to a web
 * view.
 */
package com.sybetia.customermobile.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sybetia.customermobile.activities.BaseActivity;
import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.adapters.MainPagerAdapter;
import com.sybetia.customermobile.fragments.BaseFragment;
import com.sybetia.customermobile.fragments.BrandCategoryTabFragment;
import com.sybetia.customermobile.fragments.DiscoverFragment;
import com.sybetia.customermobile.fragments.HostFragment;
import com.sybetia.customermobile.fragments.MainWebViewFragment;
import com.sybetia.customermobile.fragments.ProductListFragment;
import com.sybetia.customermobile.utils.logging.Logger;
import com.sybetia.customermobile.viewmodel.ProductListPresenter;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fragment contains by HostFragment can switchTab to different tab, switchTab tab will call hidden
 * for original tab, no destruction of view is invoked
 */
public class TabNavigator {
    private WeakReference<BaseActivity> activityRef;

    public TabNavigator(BaseActivity activity) {
        this.activityRef = new WeakReference<BaseActivity>(activity);
    }

    /**
     * Switch to different tab fragment, hiding the fragment of the current tab.
     *
     * @return whether did actually switch tab
     */
    public boolean switchTab(MainPagerAdapter.MainTab tabIndex, Bundle bundle) {
        boolean didSwitch = true;
        MainActivity mainActivity = getMainActivity();
        // A missing MainActivity also lands in the else branch, so the result is false both when
        // the tab is already current and when there is no activity.
        if (mainActivity != null && mainActivity.getCurrentTab() != tabIndex) {
            BaseFragment current = mainActivity.getFragmentAt(mainActivity.getCurrentTab().ordinal());
            if (current != null) {
                current.onHiddenChanged(true);
            }
            BaseFragment toShow = mainActivity.getFragmentAt(tabIndex.ordinal());
            if (toShow != null) {
                // Arguments reach the target only when a switch happens and its fragment already
                // exists. Otherwise the bundle is dropped.
                toShow.setSavedArgs(bundle);
                toShow.onHiddenChanged(false);
            } else {
                Logger.getInstance().logWarning("fragment not yet present, switch to that tab only");
            }
            mainActivity.selectTab(tabIndex.ordinal());
        } else { // not switched
            Logger.getInstance().logDebug("already switch to tab: " + tabIndex.ordinal());
            didSwitch = false;
        }
        return didSwitch;
    }

    public boolean switchTabAndRefresh(MainPagerAdapter.MainTab tabIndex, Bundle bundle, boolean shouldRefresh) {
        boolean didSwitch = switchTab(tabIndex, bundle);
        final MainActivity mainActivity = getMainActivity();
        // The refresh runs whether or not switchTab switched, so asking for the current tab with
        // shouldRefresh still resets it. For a HostFragment whose visible child is a
        // MainWebViewFragment, that child is popped to root first, then the tab fragment itself.
        if (shouldRefresh && mainActivity != null && mainActivity.getCurrentTabFragment() != null) {
            if (mainActivity.getCurrentTabFragment() instanceof HostFragment) {
                Fragment visibleChildFragment = ((HostFragment) mainActivity.getCurrentTabFragment()).getVisibleChildFragment();
                if (visibleChildFragment instanceof MainWebViewFragment) {
                    ((MainWebViewFragment) visibleChildFragment).popToRoot();
                }
            }
            mainActivity.getCurrentTabFragment().popToRoot();
        }
        return didSwitch;
    }

    public void openCurrentTabFragment(BaseFragment fragment) {
        if (getMainActivity() != null) {
            MainPagerAdapter.MainTab tabIndex = getMainActivity().getCurrentTab();
            openTabFragment(tabIndex, fragment);
        } else {
            Logger.getInstance().logWarning("do nothing as getMainActivity() is null");
        }
    }

    public void openTabFragment(MainPagerAdapter.MainTab tabIndex, BaseFragment fragment) {
        openTabFragment(tabIndex, fragment, false);
    }

    /**
     * shouldAddToHistory is passed on as the refresh flag of switchTabAndRefresh. The HostFragment
     * check looks at the tab that is current before any switch, and the replacement goes into the
     * fragment that is current after it. A null tabIndex skips switching and opens the fragment in
     * the current tab.
     */
    public void openTabFragment(MainPagerAdapter.MainTab tabIndex, BaseFragment fragment, boolean shouldAddToHistory) {
        if (getMainActivity() != null) {
            if (getMainActivity().getCurrentTabFragment() != null && getMainActivity().getCurrentTabFragment() instanceof HostFragment) {
                if (tabIndex != null) {
                    switchTabAndRefresh(tabIndex, null, shouldAddToHistory);
                }
                ((HostFragment) getMainActivity().getCurrentTabFragment()).replaceFragment(fragment);
            } else {
                Logger.getInstance().logWarning("currentFragment is null or currentFragment is not HostFragment");
            }
        }
    }

    private MainActivity getMainActivity() {
        MainActivity activity = null;
        // Returns null when the reference is cleared or the activity is a BaseActivity that is not
        // a MainActivity.
        if (activityRef != null && activityRef.get() != null && activityRef.get() instanceof MainActivity) {
            activity = (MainActivity) activityRef.get();
        }
        return activity;
    }

    /**
     * The resolved absolute URL is used only for matching. The created fragments receive the
     * relative form, except DiscoverFragment, which gets the path from group 3. Checks run in
     * order and the first match wins; with no match the web view fragment is kept.
     */
    public BaseFragment resolveUrlFragment(String relativeUrl) {
        String resolvedUrl = CommonUtils.resolveUrl(relativeUrl);
        BaseFragment fragment = MainWebViewFragment.newInstance(relativeUrl);
        Pattern pattern = Pattern.compile("^(http|https)://([\\w\\._\\+-]+)/(discover/([\\w-]+)/shop(.*))$");
        Matcher matcher = pattern.matcher(resolvedUrl);
        if (matcher.matches()) {
            String discoverPath = matcher.group(3);
            fragment = DiscoverFragment.newInstance(discoverPath);
        } else if (resolvedUrl.matches("^(http|https)://([\\w\\._\\+-]+)/category/(.*)$") // category
                || resolvedUrl.matches("^(http|https)://([\\w\\._\\+-]+)/([\\w\\._\\+%-]*)/new/(.*)$") // /new/
                || resolvedUrl.matches("^(http|https)://([\\w\\._\\+-]+)/([\\w\\._\\+%-]*)/exclusives/(.*)$") // /exclusives/
                || resolvedUrl.matches("^(http|https)://([\\w\\._\\+-]+)/events/sales/category(.*)$")) { // sales/category
            // URLs reaching here include /category/shoes, /women/new/dresses, /men/exclusives/x
            // and /events/sales/category…. Each opens as a product list with PageSource.CATEGORY.
            fragment = ProductListFragment.newInstance(relativeUrl, ProductListPresenter.PageSource.CATEGORY);
        } else if (resolvedUrl.matches("^(http|https)://([\\w\\._\\+-]+)/(brand/((?!stores)\\w)*/([\\w\\._\\+%-]*)/(.*))$")
                || resolvedUrl.matches("^(http|https)://([\\w\\._\\+-]+)/events/sales/brand(.*)$")) {
            // The lookahead rejects a first brand segment containing stores. So /brand/stores/x/y
            // stays in the web view, while /brand/acme/shoes/all opens the brand tab fragment.
            fragment = BrandCategoryTabFragment.newInstance(relativeUrl);
        }
        return fragment;
    }
}
