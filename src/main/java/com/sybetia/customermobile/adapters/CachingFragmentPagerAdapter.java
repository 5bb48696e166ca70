package com.sybetia.customermobile.adapters;

import android.support.v4.b.aa;
import android.support.v4.b.q;
import android.support.v4.b.v;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.sybetia.customermobile.utils.common.Logger;

/**
 * Keeps the fragments that are currently instantiated, keyed by position, so callers can reach the
 * live page.
 */
public abstract class CachingFragmentPagerAdapter<T extends q> extends aa {

    protected SparseArray<String> fragmentTags = new SparseArray<>();

    private SparseArray<T> fragments = new SparseArray<>();

    public CachingFragmentPagerAdapter(v fm) {
        super(fm);
    }

    @Override
    public Object a(ViewGroup container, int position) {

        T fragment = (T) super.a(container, position);

        fragments.put(position, fragment);

        return fragment;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        Logger.getInstance().log("position: " + position + ", fragment: " + object);
        // The entry is dropped before the superclass destroys the page, so getFragment never
        // returns a destroyed fragment.
        fragments.remove(position);
        super.a(container, position, object);
    }

    /**
     * Returns null when the page at this position is not currently instantiated.
     */
    public T getFragment(int position) {
        return fragments.get(position);
    }
}
