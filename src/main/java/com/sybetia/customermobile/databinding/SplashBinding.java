/*
 * Binds the splash layout, which has only its root view and no variables or observed objects. The
 * constructor maps the root, clears its tag and invalidates. executeBindings then just clears the
 * dirty flags, because there is nothing to update.
 */
package com.sybetia.customermobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

public class SplashBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    /**
     * Null because no view is looked up by id; only the tagged root is mapped.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout rlRoot;
    private long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int i, Object obj) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean flag = mDirtyFlags != 0L;
            return flag;
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int j) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags makes hasPendingBindings report false after the pass.
        synchronized (this) {
            long l = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }

    public SplashBinding(DataBindingComponent bindingcomponent, View view) {
        super(bindingcomponent, view, 0);
        // One slot: the root, at index 0.
        Object aobj[] = mapBindings(bindingcomponent, view, 1, sIncludes, sViewsWithIds);
        rlRoot = (RelativeLayout) aobj[0];
        rlRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static SplashBinding bind(View view, DataBindingComponent bindingcomponent) {
        // Refuses any view whose root tag differs from this layout's tag, including null.
        if (!"layout/activity_splash_0".equals(view.getTag())) {
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        } else {
            return new SplashBinding(bindingcomponent, view);
        }
    }

    static {
        // Null because this layout includes no other layouts.
        sIncludes = null;
    }
}
