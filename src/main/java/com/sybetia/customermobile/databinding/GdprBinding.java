/*
 * Binds the consent screen layout. It has no variables and observes no fields, so its only work is
 * setting a typeface on the title during a full bind.
 */
package com.sybetia.customermobile.databinding;

import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.sybetia.customermobile.R;

public class GdprBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts. Three views are found by id in slots 2 to 4, and the title is the
        // tagged view in slot 1.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gdpr_imageView, 2);
        sViewsWithIds.put(R.id.gdpr_content, 3);
        sViewsWithIds.put(R.id.gdpr_btn, 4);
    }
    // views
    public final Button acceptButton;
    public final TextView contentText;
    public final ImageView imageView;
    private final ConstraintLayout mboundView0;
    public final TextView titleText;
    // State
    private long mDirtyFlags = -1L;

    public GdprBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local field ids, because nothing is registered for change callbacks.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.acceptButton = (Button) bindings[4];
        this.contentText = (TextView) bindings[3];
        this.imageView = (ImageView) bindings[2];
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // There are no variables, so every id is refused.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 comes only from invalidateAll or the initial -1, so the typeface is applied once
        // per full bind.
        if ((dirtyFlags & 0x1L) != 0) {
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName((View) this.titleText, "Sabon-Roman");
        }
    }
    public static GdprBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag, or construction throws.
        if (!"layout/activity_gdpr_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GdprBinding(bindingComponent, view);
    }
}
