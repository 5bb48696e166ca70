/*
 * Builds a caching pager from menu sections, one page per section, with each tab titled by its
 * section's title. A section without a URL becomes an InspirationFragment built from the section
 * itself. A section with a URL becomes a discover web view of that URL minus its first character.
 */
package com.sybetia.customermobile.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.sybetia.customermobile.fragments.InspirationFragment;
import com.sybetia.customermobile.fragments.MainWebViewFragment;
import com.sybetia.customermobile.models.pojo.megamenu.Section;

import java.util.List;

public class SectionPagerAdapter extends CachingFragmentPagerAdapter {
    private List<Section> sections;
    private Context context;

    public SectionPagerAdapter(FragmentManager fm,
                               Context context,
                               List<Section> sections) {
        super(fm);
        this.context = context;
        this.sections = sections;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are never removed or recreated on a data-set change.
        return POSITION_UNCHANGED;
    }

    @Override
    public Fragment getItem(int position) {
        String uri = sections.get(position).getUrl();
        // A null or empty URL picks the native page; otherwise a URL such as "/x" loads "x", with
        // the second argument passed as true.
        return TextUtils.isEmpty(uri) ?
                InspirationFragment.newInstance(sections.get(position)) :
                MainWebViewFragment.newInstanceDiscover(uri.substring(1), true);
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
