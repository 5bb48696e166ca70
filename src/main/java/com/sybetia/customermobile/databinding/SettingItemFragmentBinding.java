/*
 * Holds the views of the setting item layout, with no binding variables. The constructor finds the
 * container by tag and the recycler view and side index by id. The binding methods keep the usual
 * dirty-flag steps but have nothing to update: setVariable rejects every id, and executeBindings
 * only clears the bit set by invalidateAll.
 */
package com.sybetia.customermobile.databinding;

import android.view.View;

import com.sybetia.customermobile.R;

public class SettingItemFragmentBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the two ids to slots 1 and 2, which become itemRecyclerView and sideIndex; slot 0
        // is the root, found by its tag.
        sViewsWithIds.put(R.id.rv_item_setting, 1);
        sViewsWithIds.put(R.id.side_index, 2);
    }

    private long dirtyFlags = -1;
    public final android.widget.LinearLayout itemContainer;
    public final com.sybetia.customermobile.views.SideIndex sideIndex;
    public final android.support.v7.widget.RecyclerView itemRecyclerView;
    public SettingItemFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, since the layout declares no variables; onFieldChange accordingly
        // always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.itemContainer = (android.widget.LinearLayout) bindings[0];
        this.itemContainer.setTag(null);
        this.itemRecyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        this.sideIndex = (com.sybetia.customermobile.views.SideIndex) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // The only bit ever used; hasPendingBindings reports true until the first
                    // executeBindings clears it.
                    dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, so callers learn this layout takes no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing the flag is the whole pass, because no view depends on it.
            this.dirtyFlags = 0;
        }
    }
    public static SettingItemFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root inflated from another layout fails this tag check and throws a RuntimeException
        // naming the tag found.
        if (!"layout/fragment_setting_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SettingItemFragmentBinding(bindingComponent, view);
    }
}
