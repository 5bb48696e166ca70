/*
 * Builds a caching pager from brand link items, one web page per link, with each tab titled by its
 * link's title.
 */
package com.sybetia.customermobile.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.sybetia.customermobile.fragments.BrandWebFragment;
import com.sybetia.customermobile.models.pojo.new_brandlist.BuLinkListItem;

import java.util.List;

/**
 * Pager for brand categories with one BrandWebFragment page per link item; the list is held by
 * reference, not copied.
 */
public class BrandCategoryPagerAdapter extends CachingFragmentPagerAdapter {
    private List<BuLinkListItem> items;
    private Context context;

    public BrandCategoryPagerAdapter(FragmentManager fm,
                                     Context context,
                                     List<BuLinkListItem> buLinkList) {
        super(fm);
        this.context = context;
        this.items = buLinkList;
    }

    @Override
    public int getItemPosition(Object object) {
        // Always POSITION_UNCHANGED, so notifyDataSetChanged never makes the pager drop or
        // recreate pages it already holds.
        return POSITION_UNCHANGED;
    }

    @Override
    public Fragment getItem(int position) {
        // Drops the first character of the link URL, so every URL must have at least one
        // character; for "/x" the fragment gets "x".
        return BrandWebFragment.newInstance(items.get(position).getUrl().substring(1));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getTitle();
    }
}
