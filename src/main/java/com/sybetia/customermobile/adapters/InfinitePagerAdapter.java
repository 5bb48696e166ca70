package com.sybetia.customermobile.adapters;

import android.support.v4.b.q;
import android.support.v4.b.v;

import com.sybetia.customermobile.fragments.SlideIntroFragment;

import java.util.List;

/**
 * Repeats the item list 100 times so paging appears endless in both directions.
 */
public class InfinitePagerAdapter extends CachingFragmentPagerAdapter {


    private List<String> items;

    public InfinitePagerAdapter(v fm, List<String> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public int a(Object object) {
        return -1; // PagerAdapter.POSITION_UNCHANGED
    }

    @Override
    public q a(int position) {

        // Wraps the position onto the list; with 3 items, position 7 shows item 1.
        int realPos = position % items.size();
        String imageUrl = items.get(realPos);

        return SlideIntroFragment.newInstance(imageUrl);
    }

    @Override
    public int b() {

        // With 3 items there are 300 pages. An empty list gives 0 pages, so the modulo above is
        // never reached.
        return 100 * items.size();
    }


}
