/*
 * Binds one CategoryItemViewModel to a list filter row with two labels, an icon, a divider line
 * and a clickable area. Setting the item or a change in one of its observed properties sets bits
 * in mDirtyFlags. executeBindings later takes and clears those bits under the lock, rereads only
 * the item properties whose bits are set, and pushes them to the views. The expanded state picks
 * the label typeface and the icon visibility, and the header flag shows either the second label or
 * the click area. Clicks on the click area are passed to the item's onClick.
 */
package com.sybetia.customermobile.databinding;

import android.view.View;

import com.sybetia.customermobile.R;

public class ItemInListFilterBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    public final android.widget.FrameLayout container;
    private final android.widget.TextView mboundView2;
    private final android.widget.ImageView mboundView3;
    private final android.view.View mboundView4;
    private final android.widget.TextView mboundView5;
    public final android.widget.RelativeLayout clickArea;
    private com.sybetia.customermobile.viewmodel.CategoryItemViewModel item;
    private final android.view.View.OnClickListener mCallback;
    /**
     * Bit layout: 0x1 item replaced or all its properties changed, 0x2 field 41, 0x4 field 58, 0x8
     * field 90, 0x10 field 42, 0x20 full rebind. Every mask in executeBindings includes 0x1 and
     * 0x20.
     */
    private long mDirtyFlags = -1L;

    public ItemInListFilterBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed local slots; slot 0 holds the item registered in
        // setItem.
        super(bindingComponent, root, 1);
        // Six view slots, 0 to 5, found through their binding tags; the tags are then cleared,
        // since the fields now hold the views.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.clickArea = (android.widget.RelativeLayout) bindings[1];
        this.clickArea.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs: 0x20 is in every mask, so the next pass rebinds every
                // view and reattaches the click listener.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // 145 is the only variable this layout takes; any other id returns false and is
            // ignored.
            case 145 :
                setItem((com.sybetia.customermobile.viewmodel.CategoryItemViewModel) variable);
                return true;
        }
        return false;
    }

    public void setItem(com.sybetia.customermobile.viewmodel.CategoryItemViewModel item) {
        // Observes the new item in slot 0 so that its property changes arrive in onFieldChange
        // with localFieldId 0; the previous item is no longer observed.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new item, or null, refreshes every item-driven view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.sybetia.customermobile.viewmodel.CategoryItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id into one dirty bit. For example, id 58 sets 0x4, and in executeBindings
     * 0x4 meets only mask 0x25, so only the name labels are reset.
     */
    private boolean onChangeItem(com.sybetia.customermobile.viewmodel.CategoryItemViewModel item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 41: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 58: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 90: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 42: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        // Unknown ids return false, so nothing is scheduled for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock; a change reported during the pass sets new bits and
        // gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null item these defaults stay: text null, every boolean false, divider height 0.
        java.lang.String itemlabel = null;
        com.sybetia.customermobile.viewmodel.CategoryItemViewModel item = this.item;
        java.lang.String itemSelectedSybeTiaBldSybeTiaReg = null;
        boolean itemHeader = false;
        float itemFirstBorderLineBoldBorderLineNormal = 0.0f;
        boolean itemHeaderNot = false;
        boolean itemFirst = false;
        boolean selected = false;

        if ((dirtyFlags & 0x3fL) != 0) {
            // Mask 0x29 means item, field 90 or full rebind; isExpanded picks one of two typeface
            // names and also drives the icon visibility.
            if ((dirtyFlags & 0x29L) != 0) {
                    if (item != null) {
                        // read item.expanded
                        selected = item.isExpanded();
                    }
                if((dirtyFlags & 0x29L) != 0) {
                    if(selected) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read selected ? "Lane_Crawford_bld" : "Lane_Crawford_reg"
                    itemSelectedSybeTiaBldSybeTiaReg = ((selected) ? ("Lane_Crawford_bld") : ("Lane_Crawford_reg"));
            }

            if ((dirtyFlags & 0x25L) != 0) {
                    if (item != null) {
                        // read item.name
                        itemlabel = item.getName();
                    }
            }
            // The header flag comes from isPersistent; its negation is kept so the two views below
            // get opposite values.
            if ((dirtyFlags & 0x23L) != 0) {
                    if (item != null) {
                        // read item.header
                        itemHeader = item.isPersistent();
                    }

                    // read !item.header
                    itemHeaderNot = !itemHeader;
            }
            // Mask 0x31 covers field 42; the flag picks between the bold and normal border
            // dimensions, read from mboundView4's resources.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (item != null) {
                        // read item.first
                        itemFirst = item.isPersistent();
                    }
                if((dirtyFlags & 0x31L) != 0) {
                    if(itemFirst) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read first ? @dimen/border_line_bold : @dimen/border_line_normal
                    itemFirstBorderLineBoldBorderLineNormal = ((itemFirst) ? (this.mboundView4.getResources().getDimension(R.dimen.border_line_bold)) : (this.mboundView4.getResources().getDimension(R.dimen.border_line_normal)));
            }
        }
        // batch finished

        if ((dirtyFlags & 0x25L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemlabel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemlabel);
        }
        // mboundView2 gets its text from mask 0x25 and its typeface from mask 0x29, so a change to
        // only one of the two properties leaves the other untouched.
        if ((dirtyFlags & 0x29L) != 0) {

            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.mboundView2, itemSelectedSybeTiaBldSybeTiaReg);
            this.mboundView3.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(selected));
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.sybetia.customermobile.utils.ViewBindings.setHeightDp(this.mboundView4, itemFirstBorderLineBoldBorderLineNormal);
        }
        // mboundView5 follows the header flag and clickArea its negation, so toVisibility gets
        // opposite values for them.
        if ((dirtyFlags & 0x23L) != 0) {

            this.mboundView5.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(itemHeader));
            this.clickArea.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(itemHeaderNot));
        }
        // The listener doesn't depend on the item, so it is set only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {

            this.clickArea.setOnClickListener(mCallback);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // item
        com.sybetia.customermobile.viewmodel.CategoryItemViewModel item = this.item;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // Reads the item at click time, so a later setItem needs no new listener; with no item the
        // click does nothing.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            item.onClick();
        }
    }
    public static ItemInListFilterBinding bind(android.view.View root, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, or an untagged one, throws
        // instead of being bound.
        if (!"layout/item_in_list_filter_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ItemInListFilterBinding(bindingComponent, root);
    }
}
