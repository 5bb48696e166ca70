/*
 * Builds a two-tab pager of web views: position 0 loads the stores path and position 1 the
 * in-store events path, each in a MainWebViewFragment. Tab titles and the page count come from the
 * given list. Pages report their position as unchanged on data changes, so existing fragments are
 * kept.
 */
package com.sybetia.customermobile.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.sybetia.customermobile.fragments.MainWebViewFragment;

import java.util.List;

public class StoresEventsPagerAdapter extends CachingFragmentPagerAdapter {

    private List<String> titles;

    public StoresEventsPagerAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public int getItemPosition(Object object) {
        return -1; // PagerAdapter.POSITION_UNCHANGED
    }

    @Override
    public Fragment getItem(int position) {
        MainWebViewFragment fragment = null;
        // Only positions 0 and 1 build a fragment, and others return null. The titles list must
        // name these two pages in this order.
        switch (position) {
            case 0:
                fragment = MainWebViewFragment.newInstance("brand/stores/");
                break;
            case 1:
                fragment = MainWebViewFragment.newInstance("events/in-stores/");
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
