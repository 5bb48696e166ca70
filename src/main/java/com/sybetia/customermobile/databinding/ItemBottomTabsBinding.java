/*
 * Binds a bottom-tab item layout that has no data variables. The constructor pulls the wrapper,
 * title and icon out of the inflated tree, and the single rebind that follows sets a named
 * typeface on the title.
 */
package com.sybetia.customermobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.utils.ViewBindings;
import com.lb.auto_fit_textview.AutoResizeTextView;

public class ItemBottomTabsBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The icon has no binding expression, so it is found by resource id and put in slot 2 of
        // the array that mapBindings fills. The wrapper (slot 0) and title (slot 1) are the views
        // whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_tab_icon, 2);
    }
    // views
    public final ImageView tabIcon;
    private final LinearLayout tabWrapper;
    public final AutoResizeTextView tabTitle;
    /**
     * Starts at -1, so every bit is set and hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses. executeBindings sets the title typeface
                // only while it is set.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public ItemBottomTabsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the wrapper, 1 the title and 2 the icon, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.tabIcon = (ImageView) bindings[2];
        this.tabWrapper = (LinearLayout) bindings[0];
        this.tabWrapper.setTag(null);
        this.tabTitle = (AutoResizeTextView) bindings[1];
        this.tabTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
        // The layout declares no variables, so every id is refused with false.
        return variableSet;
    }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
            }
            return false;
        }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // This runs only on a pass that follows invalidateAll, so the typeface is applied once
            // per full rebind and not on any other pass.
            ViewBindings.setTypefaceByName((View) this.tabTitle, "Lane_Crawford_med");
        }
    }
    public static ItemBottomTabsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a root whose tag is not this layout's marker before the constructor casts its
        // children.
        if (!"layout/item_bottom_tabs_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBottomTabsBinding(bindingComponent, view);
    }
}
