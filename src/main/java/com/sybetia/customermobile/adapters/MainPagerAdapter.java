/*
 * Supplies the eight top-level tabs of the main pager, each page a HostFragment that wraps the
 * tab's root fragment under a tag name. The static lists hold per-tab title resources, names and
 * analytics label resources in the same order as MainTab's first eight constants. getCount is the
 * size of titleResIds, so the lists must stay aligned with the cases in getItem. getItemPosition
 * lets a page be rebuilt when a fragment's pending title matches a cached tag.
 */
package com.sybetia.customermobile.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.fragments.BaseFragment;
import com.sybetia.customermobile.fragments.BlankFragment;
import com.sybetia.customermobile.fragments.ErrorFragment;
import com.sybetia.customermobile.fragments.HostFragment;
import com.sybetia.customermobile.fragments.MainWebViewFragment;
import com.sybetia.customermobile.fragments.MegaMenuFragment;
import com.sybetia.customermobile.fragments.SearchFragment;
import com.sybetia.customermobile.fragments.StoresAndEventsFragment;
import com.sybetia.customermobile.fragments.UserProfileFragment;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends CachingFragmentPagerAdapter<Fragment> {

    /**
     * Index i of each list belongs to the page at position i and to MainTab ordinal i; the lists
     * are public and mutable, and adding to titleResIds alone raises the page count.
     */
    public static List<Integer> titleResIds = new ArrayList<>();
    public static List<String> tabNames = new ArrayList<>();
    public static List<Integer> gaLabelResIds = new ArrayList<>();

    static {
        titleResIds.add(R.string.title_shop);
        titleResIds.add(R.string.title_discover);
        titleResIds.add(R.string.title_search);
        titleResIds.add(R.string.title_stores);
        titleResIds.add(R.string.title_wish_list);
        titleResIds.add(R.string.title_shopping_bag);
        titleResIds.add(R.string.title_my_account);
        titleResIds.add(R.string.title_myps);

        tabNames.add("Shop");
        tabNames.add("Discover");
        tabNames.add("Search");
        tabNames.add("Stores");
        tabNames.add("");
        tabNames.add("");
        tabNames.add("");
        tabNames.add("myPSCheckout");

        gaLabelResIds.add(R.string.ga_label_shop);
        gaLabelResIds.add(R.string.ga_label_discover);
        gaLabelResIds.add(R.string.ga_label_search);
        gaLabelResIds.add(R.string.ga_label_stores);
        gaLabelResIds.add(R.string.ga_label_wishlist);
        gaLabelResIds.add(R.string.ga_label_shopping_bag);
        gaLabelResIds.add(R.string.ga_label_user);
        // Position 7 reuses the shopping-bag label, the same as position 5.
        gaLabelResIds.add(R.string.ga_label_shopping_bag);
    }

    public static enum MainTab {
        TAB_SHOP,
        TAB_DISCOVER,
        TAB_SEARCH,
        TAB_STORES,
        TAB_WISHLIST,
        TAB_SHOPPING_BAG,
        TAB_ACCOUNT,
        TAB_MYPS,
        /**
         * TAB_UNKNOWN has ordinal 8, one past the last page, so it has no entry in the lists.
         */
        TAB_UNKNOWN;

        public static MainTab fromOrdinal(int ord) {
            for (MainTab tab : MainTab.values()) {
                if (tab.ordinal() == ord) {
                    return tab;
                }
            }
            // Any ordinal outside 0..8, such as -1, gives TAB_SHOP rather than TAB_UNKNOWN.
            return TAB_SHOP;
        }
    }

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getItemPosition(Object object) {
        if (object instanceof BaseFragment) {
            BaseFragment f = (BaseFragment) object;
            // fragmentTags comes from the caching base class; each entry's value is compared with
            // the fragment's pending title, ignoring case.
            for (int i = 0; i < fragmentTags.size(); i++) {
                int key = fragmentTags.keyAt(i);
                String pendingTitle = f.getPendingTitle();
                if (!TextUtils.isEmpty(pendingTitle) && pendingTitle.equalsIgnoreCase(fragmentTags.get(key))) {
                    // Removing the tag before returning POSITION_NONE makes the pager destroy this
                    // fragment and call getItem again, and a later check for the same title finds
                    // no entry.
                    fragmentTags.remove(key);
                    Logger.getInstance().debug("POSITION_NONE for fragment: " + f.getPendingTitle());
                    return POSITION_NONE;
                }
            }
            Logger.getInstance().debug("POSITION_UNCHANGED for fragment: " + f.getPendingTitle());
        }
        // Objects that are not BaseFragments, and fragments with no matching tag, keep their page.
        return POSITION_UNCHANGED;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment f = null;
        switch (position) {
            case 0:
                f = HostFragment.newInstance(MegaMenuFragment.newInstance(), "mega_menu");
                break;
            case 1:
                f = HostFragment.newInstance(ErrorFragment.newInstance(), "discover");
                break;
            case 2:
                f = HostFragment.newInstance(SearchFragment.newInstance(), "search");
                break;
            case 3:
                // An empty country TLD gives a web view of the stores path; any other value gives
                // the native stores and events screen.
                if (AppPrefs.getInstance().getCountryTld().equals("")) {
                    f = HostFragment.newInstance(MainWebViewFragment.newInstance("brand/stores/"), "store");
                } else {
                    f = HostFragment.newInstance(StoresAndEventsFragment.newInstance(), "store");
                }

                break;
            case 4:
                f = HostFragment.newInstance(MainWebViewFragment.newInstance("wishlist/"), "wishlist");
                break;
            case 5:
                f = HostFragment.newInstance(MainWebViewFragment.newInstance("cart/summary.jsp"), "shopping_bag");
                break;
            case 6:
                f = HostFragment.newInstance(UserProfileFragment.newInstance(), "account");
                break;
            case 7:
                f = HostFragment.newInstance(BlankFragment.newInstance(), "myps");
                break;
            // Reached only for positions outside 0..7, and returns null after logging.
            default:
                Logger.getInstance().warn("should not enter here, position not within range");
        }
        return f;
    }

    @Override
    public int getCount() {
        return titleResIds.size();
    }
}
