/*
 * Holds the permission screen's root frame and its view pager, found by id, with nothing to bind
 * to them.
 */
package com.sybetia.customermobile.databinding;

import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.sybetia.customermobile.R;

/**
 * Binding with no variables and no observed fields: both a() overloads always return false, and
 * executeBindings() only clears the flags.
 */
public class ActivityPermissionBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // Index 1 is the pager, picked out by id, and index 0 is the root; the two-entry array
        // passed to mapBindings matches these indices.
        VIEWS_WITH_IDS.put(R.id.vp_permission, 1);
    }
    // views
    public final ViewPager permissionPager;
    private final FrameLayout rootLayout;
    private long dirtyFlags = -1;
    public ActivityPermissionBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, since nothing is ever registered.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.permissionPager = (ViewPager) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 only keeps hasPendingBindings() true until executeBindings() clears it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every variable id is rejected, so callers that set variables generically get false back.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no slots there is no source that could report a change.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static ActivityPermissionBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws when the root's tag does not match this layout's tag, including when the tag is
        // null.
        if (!"layout/activity_permission_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPermissionBinding(bindingComponent, view);
    }
    
}
