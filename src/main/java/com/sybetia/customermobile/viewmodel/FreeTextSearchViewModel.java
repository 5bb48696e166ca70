/*
 * Holds two observable flags, loading and visible, for the free-text result pager's bindings, and
 * turns a search click into a reload on the owning fragment. A click that arrives after the
 * fragment has been collected is dropped.
 */
package com.sybetia.customermobile.viewmodel;

import android.databinding.BaseObservable;
import android.view.View;

import com.sybetia.customermobile.fragments.FreeTextSearchFragment;

import java.lang.ref.WeakReference;

/**
 * Binding state for the free-text result pager. The fragment is held weakly.
 */
public class FreeTextSearchViewModel extends BaseObservable {

    private WeakReference<FreeTextSearchFragment> fragmentRef;

    private boolean loading;
    private boolean visible;

    public FreeTextSearchViewModel(FreeTextSearchFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    public boolean getLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // The new value is stored before notifying, so bound views that re-read the getter see it;
        // each setter passes its own field id.
        notifyPropertyChanged(120);
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyPropertyChanged(113);
    }

    /**
     * Runs the search again.
     */
    public void onSearchClick(View view) {
        // The reference is read once into a local, so the null check and the call act on the same
        // object.
        FreeTextSearchFragment fragment = fragmentRef.get();
        if (fragment != null) {
            fragment.loadSearchResults();
        }
    }
}
