/*
 * Makes a list of image URLs look endless by reporting 100 times as many pages as there are items.
 * Each position is mapped back onto the list with a modulo, and each page is a SlideIntroFragment
 * for one URL.
 */
package com.sybetia.customermobile.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.sybetia.customermobile.fragments.SlideIntroFragment;

import java.util.List;

public class InfinitePagerAdapter extends CachingFragmentPagerAdapter {


    private List<String> items;

    public InfinitePagerAdapter(FragmentManager fm, List<String> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public int getItemPosition(Object object) {
        return -1; // PagerAdapter.POSITION_UNCHANGED
    }

    @Override
    public Fragment getItem(int position) {

        // Example: with 3 URLs, position 7 maps to 7 % 3 = 1. An empty list gives getCount 0, so
        // the pager never calls this.
        int realPos = position % items.size();
        String imageUrl = items.get(realPos);

        return SlideIntroFragment.newInstance(imageUrl);
    }

    @Override
    public int getCount() {

        return 100 * items.size();
    }


}
