/*
 * Wraps an inflated gender-choice layout and exposes the two button frames and their icons as
 * public fields. bind() first checks the root's tag. The constructor fills a seven-slot array from
 * tagged views and from views with ids, then clears the tags on the views it keeps. Its closing
 * invalidateAll() schedules one executeBindings() pass through requestRebind(). That pass applies
 * the typeface and zeroes the flags, so hasPendingBindings() reports false until invalidateAll()
 * is called again.
 */
package com.sybetia.customermobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybetia.customermobile.R;

/**
 * A gender chooser with no variables and nothing observed. The only work is setting the bold
 * typeface on the two text views when invalidateAll() runs.
 */
public class ChooseGenderBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings() fills. Slots 0 to 2 are left
     * for the root and the two text views, which the constructor reads next.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_women, 3);
        sViewsWithIds.put(R.id.iv_female, 4);
        sViewsWithIds.put(R.id.btn_men, 5);
        sViewsWithIds.put(R.id.iv_male, 6);
    }
    // views
    public final FrameLayout menButton;
    public final FrameLayout womenButton;
    public final ImageView femaleIcon;
    public final ImageView maleIcon;
    private final FrameLayout rootLayout;
    private final TextView titleText;
    private final TextView subtitleText;
    /**
     * Starts with every bit set. The constructor's invalidateAll() narrows it to 0x1.
     */
    private long dirtyFlags = -1L;

    public ChooseGenderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0, the two text views at 1 and 2, and the four id-mapped views
        // at 3 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.menButton = (FrameLayout) bindings[5];
        this.womenButton = (FrameLayout) bindings[3];
        this.femaleIcon = (ImageView) bindings[4];
        this.maleIcon = (ImageView) bindings[6];
        this.rootLayout = (FrameLayout) bindings[0];
        // The tags only served to locate these views during mapping, so they are cleared once the
        // fields hold the views.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the sole dirty bit, and only invalidateAll() sets it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are declared, so every id is rejected with false.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the same lock that invalidateAll() uses. A bit set
        // during the pass therefore survives for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName((View)this.titleText, "Lane_Crawford_bld");
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName((View)this.subtitleText, "Lane_Crawford_bld");
        }
    }
    public static ChooseGenderBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root tag must match this layout's tag, or a RuntimeException reports the tag found.
        // A view with no tag also fails, because equals() on the literal returns false for null.
        if (!"layout/activity_choose_gender_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new ChooseGenderBinding(bindingComponent, view);
    }

}
