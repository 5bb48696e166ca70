/*
 * Applies a typeface chosen by a fixed name to the single TextView of this title layout. The
 * binding has no variables, so its only work is the setup that invalidateAll schedules through bit
 * 0x1. Once that runs, executeBindings has nothing more to do.
 */
package com.sybetia.customermobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.sybetia.customermobile.utils.ViewBindings;

public class LayoutAlertDialogTitleBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds = null;

    private long dirtyFlags = -1;

    // views
    private final android.widget.TextView titleText;

    public LayoutAlertDialogTitleBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, since nothing is bound to data.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.titleText = (android.widget.TextView) bindings[0];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call returns false.
        boolean variableSet = false;
        return variableSet;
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
            this.dirtyFlags = 0;
        }
        // Bit 0x1 is set only by invalidateAll, so the typeface is reapplied only on a full
        // invalidation.
        if ((dirtyFlags & 0x1L) != 0) {

            ViewBindings.setTypefaceByName(this.titleText, "Lane_Crawford_bld");
        }
    }

    public static LayoutAlertDialogTitleBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tagView = view.getTag();
        // Rejects views not inflated from this layout before casting them.
        if (!"layout/layout_alert_dialog_title_0".equals(tagView)) {
            throw new RuntimeException("view tag isn't correct on view:" + tagView);
        }
        return new LayoutAlertDialogTitleBinding(bindingComponent, view);
    }
}
