/*
 * Holds the views of a carousel page: a FrameLayout root, a progress bar and an empty-supporting
 * recycler list. It has no variables and binds no data, so it only gives typed access to those
 * views. The constructor takes the two child views from the slots that sViewsWithIds assigns.
 * setVariable rejects every id, onFieldChange ignores every change and executeBindings only clears
 * the dirty flags.
 */
package com.sybetia.customermobile.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.views.ProgressBar;
import com.sybetia.customermobile.views.thirdparty.EmptySupportRecyclerView;

public class ItemInFlowlayoutCarouselVpBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.rv_brandlist, 2);
    }

    private long mDirtyFlags = -1L;
    private final FrameLayout mRoot;
    public final ProgressBar progressBar;
    public final EmptySupportRecyclerView brandList;

    public ItemInFlowlayoutCarouselVpBinding(DataBindingComponent root0, View root1) {
        // Zero observable local fields, because nothing is registered for change notifications.
        super(root0, root1, 0);
        // Three views: views[0] is the root, and views[1] and views[2] are the id-mapped children.
        Object[] views = mapBindings(root0, root1, 3, sIncludes, sViewsWithIds);
        this.mRoot = (FrameLayout) views[0];
        this.mRoot.setTag(null);
        this.progressBar = (ProgressBar) views[1];
        this.brandList = (EmptySupportRecyclerView) views[2];
        setRootTag(root1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 only marks work as pending; there are no view updates for it to trigger.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, because this layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole pass, so hasPendingBindings returns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }

    public static ItemInFlowlayoutCarouselVpBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Rejects views not tagged by this layout with a RuntimeException.
        if (!"layout/item_in_flowlayout_carousel_vp_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemInFlowlayoutCarouselVpBinding(bindingComponent, view);
    }
}
