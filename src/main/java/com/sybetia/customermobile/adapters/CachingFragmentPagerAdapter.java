/*
 * Keeps a map from position to fragment for the pages a FragmentStatePagerAdapter currently has
 * attached, so callers can reach a live page's fragment through getFragment. instantiateItem
 * records each fragment the superclass returns, whether it was newly built or restored from saved
 * state. destroyItem drops the entry before the superclass removes the fragment.
 */
package com.sybetia.customermobile.adapters;

import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.sybetia.customermobile.utils.logging.Logger;

public abstract class CachingFragmentPagerAdapter<T extends Fragment> extends FragmentStatePagerAdapter {

    protected SparseArray<String> fragmentTags = new SparseArray<>();

    private SparseArray<T> fragments = new SparseArray<>();

    public CachingFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The cast is unchecked, so the fragment type really comes from the subclass's getItem.
        T fragment = (T) super.instantiateItem(container, position);

        fragments.put(position, fragment);

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Logger.getInstance().log("position: " + position + ", fragment: " + object);
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * SparseArray.get returns null when the page at this position is not currently instantiated.
     */
    public T getFragment(int position) {
        return fragments.get(position);
    }
}
