package com.sybetia.customermobile.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.GsonBuilder;
import com.sybetia.customermobile.adapters.CachingFragmentPagerAdapter;
import com.sybetia.customermobile.adapters.SectionPagerAdapter;
import com.sybetia.customermobile.models.pojo.megamenu.MegaMenu;
import com.sybetia.customermobile.models.realm.TitledRecord;
import com.sybetia.customermobile.utils.AppPrefs;

import io.realm.Realm;

/**
 * Base for the tabbed pages: a TabLayout over a ViewPager of child fragments. Subclasses assign
 * tabLayout, viewPager (and usually pagerAdapter) before calling super.onCreateView. The load tasks
 * read a menu cached in Realm and hand it to onMenuLoaded / setMegaMenu.
 */
public class BaseTabbedFragment extends BaseFragment {

    protected TabLayout tabLayout;
    protected ViewPager viewPager;
    protected CachingFragmentPagerAdapter pagerAdapter;
    protected SectionPagerAdapter sectionAdapter;
    protected View headerLayout;
    protected View contentView;
    protected int currentTabIndex;
    protected ShopMenuLoadTask loadTask;
    protected MenuTask menuTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = viewPager;
        if (tabLayout != null && viewPager != null) {
            tabLayout.setupWithViewPager(viewPager);
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    currentTabIndex = position;
                }
            });
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The page fragment of the selected tab, or null when it is not instantiated.
     */
    public BaseFragment getCurrentFragment() {
        // The Discover tab keeps its pages in sectionAdapter, the other pages in pagerAdapter.
        CachingFragmentPagerAdapter adapter = pagerAdapter != null ? pagerAdapter : sectionAdapter;
        if (adapter == null || viewPager == null) {
            return null;
        }
        Object fragment = adapter.getFragment(viewPager.getCurrentItem());
        return fragment instanceof BaseFragment ? (BaseFragment) fragment : null;
    }

    /**
     * What MainActivity treats as the visible content of this page.
     */
    public BaseFragment getContentFragment() {
        return getCurrentFragment();
    }

    /**
     * Rebuilds the tabs from the pager adapter's titles.
     */
    protected void setupTabs() {
        refreshTabs();
    }

    protected void refreshTabs() {
        if (tabLayout != null && viewPager != null) {
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    protected void selectTab(int index, boolean smoothScroll) {
        if (viewPager != null && viewPager.getAdapter() != null && index < viewPager.getAdapter().getCount()) {
            currentTabIndex = index;
            viewPager.setCurrentItem(index, smoothScroll);
        }
    }

    protected void setViewVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected void setContentVisible(View view, boolean visible) {
        setViewVisible(view, visible);
    }

    /**
     * The pager has no loader of its own; pages with one hide it by overriding this.
     */
    protected void hideProgress() {
    }

    public boolean hasCustomTitle() {
        return false;
    }

    public String getCurrentQuery() {
        return null;
    }

    public String getCurrentTabTitle() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return null;
        }
        CharSequence title = viewPager.getAdapter().getPageTitle(viewPager.getCurrentItem());
        return title != null ? title.toString() : null;
    }

    /**
     * Gets the shop menu cached in Realm, or null when none is cached.
     */
    protected void onMenuLoaded(MegaMenu megaMenu) {
    }

    /**
     * Gets the discover menu cached in Realm, or null when none is cached.
     */
    protected void setMegaMenu(MegaMenu megaMenu) {
    }

    /**
     * Reads the cached menu of a type ("shop" or "discover") for the current API URL and locale.
     */
    static MegaMenu readCachedMenu(String type) {
        Realm realm = Realm.getDefaultInstance();
        try {
            TitledRecord record = realm.where(TitledRecord.class)
                    .equalTo("megaMenuType", type)
                    .equalTo("megaMenuPath", AppPrefs.getInstance().getApiUrl())
                    .equalTo("megaMenuLocale", AppPrefs.getInstance().getLocaleCode())
                    .findFirst();
            return record == null ? null : new GsonBuilder().create().fromJson(record.getName(), MegaMenu.class);
        } finally {
            realm.close();
        }
    }

    public class ShopMenuLoadTask extends AsyncTask<String, Void, MegaMenu> {
        @Override
        protected MegaMenu doInBackground(String... types) {
            return readCachedMenu(types[0]);
        }

        @Override
        protected void onPostExecute(MegaMenu megaMenu) {
            if (isAdded()) {
                onMenuLoaded(megaMenu);
            }
        }
    }

    public class MenuTask extends AsyncTask<String, Void, MegaMenu> {
        @Override
        protected MegaMenu doInBackground(String... types) {
            return readCachedMenu(types[0]);
        }

        @Override
        protected void onPostExecute(MegaMenu megaMenu) {
            if (isAdded()) {
                setMegaMenu(megaMenu);
            }
        }
    }
}
