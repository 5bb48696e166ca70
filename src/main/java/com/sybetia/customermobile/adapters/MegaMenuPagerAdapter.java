/*
 * Builds one pager page per mega-menu section for a category: page 0 shows new-in items, page 2
 * shows brands for the category id, and every other page shows a section's subcategories. Tabs are
 * titled from the sections. updateSections swaps in a new category and section list and notifies
 * the pager. Because getItemPosition reports every page as gone, the pager then drops its current
 * fragments and rebuilds them from the new data.
 */
package com.sybetia.customermobile.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.sybetia.customermobile.fragments.BaseFragment;
import com.sybetia.customermobile.fragments.BrandListFragment;
import com.sybetia.customermobile.fragments.NewInSectionFragment;
import com.sybetia.customermobile.fragments.SubCategoriesFragment;
import com.sybetia.customermobile.models.pojo.megamenu.Section;

import java.util.List;

public class MegaMenuPagerAdapter extends CachingFragmentPagerAdapter {

    private int categoryId;
    private List<Section> sections;

    public MegaMenuPagerAdapter(FragmentManager fm, int categoryId, List<Section> sections) {
        super(fm);
        this.categoryId = categoryId;
        this.sections = sections;
    }

    /**
     * Both fields are replaced before notifyDataSetChanged, so the pager's follow-up getCount,
     * getItem and getPageTitle calls all see the new category and sections together.
     */
    public void updateSections(int categoryId, List<Section> sections) {
        this.categoryId = categoryId;
        this.sections = sections;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return -2; // PagerAdapter.POSITION_NONE: pages are recreated on every data change
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;

        switch (position) {
            case 0:
                fragment = NewInSectionFragment.newInstance(sections.get(position));
                break;
            case 1:
                fragment = SubCategoriesFragment.newInstance(sections.get(position));
                break;
            // Position 2 uses only categoryId and ignores its section object, though that section
            // still gives the tab title and counts toward getCount.
            case 2:
                fragment = BrandListFragment.newInstance(categoryId);
                break;
            default:
                fragment = SubCategoriesFragment.newInstance(sections.get(position));
                break;

        }
        return fragment;
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return sections.get(position).getTitle();
    }


}
