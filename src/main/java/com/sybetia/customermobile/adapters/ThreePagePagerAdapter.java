/*
 * Supplies a pager with a fixed count of three pages, building each page's fragment from its
 * position alone.
 */
package com.sybetia.customermobile.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.sybetia.customermobile.fragments.FullScreenTutorialFragment;
import com.sybetia.customermobile.fragments.PermissionFragment;

public class ThreePagePagerAdapter extends CachingFragmentPagerAdapter {
    public ThreePagePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Pages 0 and 1 are PermissionFragments and page 2 is a FullScreenTutorialFragment, each given its own
        // position.
        return position == 2 ? FullScreenTutorialFragment.newInstance(position) : PermissionFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        // Must stay in step with getItem, where every position other than 2 yields a
        // PermissionFragment.
        return 3;
    }
}
