/*
 * Binds one CategoryItemViewModel to a settings row with a label and a switch. Setting the item or
 * a change in an observed property sets bits in mDirtyFlags, and executeBindings takes and clears
 * them under the lock. It then rereads only the flagged properties: the name goes to the label and
 * isExpanded to the switch's checked state. A click anywhere on the container calls the item's
 * onClick.
 */
package com.sybetia.customermobile.databinding;

import android.view.View;

public class ItemInSettingListSwitchBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    public final android.widget.RelativeLayout container;
    private final android.widget.TextView mboundView1;
    private final android.widget.Switch mboundView2;
    private com.sybetia.customermobile.viewmodel.CategoryItemViewModel item;
    private final android.view.View.OnClickListener mCallback;
    /**
     * Bits: 0x1 item replaced or all properties, 0x2 field 58, 0x4 field 90, 0x8 full rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemInSettingListSwitchBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed slot, slot 0, for the item.
        super(bindingComponent, root, 1);
        // Three view slots; the binding tags are cleared once the views are held in fields.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Switch) bindings[2];
        this.mboundView2.setTag(null);
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 is in every mask, so this forces every view to be refreshed and the listener
                // to be attached.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Only variable 145 is accepted; other ids report false.
            case 145 :
                setItem((com.sybetia.customermobile.viewmodel.CategoryItemViewModel) variable);
                return true;
        }
        return false;
    }

    public void setItem(com.sybetia.customermobile.viewmodel.CategoryItemViewModel item) {
        // Registers the item in slot 0 so that its property changes come back through
        // onFieldChange.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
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
    private boolean onChangeItem(com.sybetia.customermobile.viewmodel.CategoryItemViewModel item, int fieldId) {
        // Field 0 is handled like a new item. 58 marks the name and 90 the expanded state;
        // unknown ids return false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 58: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 90: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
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
        com.sybetia.customermobile.viewmodel.CategoryItemViewModel item = this.item;
        boolean itemSelected = false;
        java.lang.String itemlabel = null;

        // Mask 0xf is the union of all bits; if none is set, nothing is read.
        if ((dirtyFlags & 0xfL) != 0) {


                    // 0xd means item, field 90 or full rebind. With a null item the switch gets
                    // false, as in unchecked.
                    if ((dirtyFlags & 0xdL) != 0 && item != null) {
                        // read item.expanded
                        itemSelected = item.isExpanded();
                    }
                    // 0xb means item, field 58 or full rebind; with a null item the label gets
                    // null text.
                    if ((dirtyFlags & 0xbL) != 0 && item != null) {
                        // read item.name
                        itemlabel = item.getName();
                    }
        }
        // batch finished

        if ((dirtyFlags & 0xbL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemlabel);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The checked state is only pushed from the item. A toggle is not written back here,
            // and the container click goes to onClick.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, itemSelected);
        }
        // The click listener doesn't depend on the item, so only a full rebind sets it.
        if ((dirtyFlags & 0x8L) != 0) {

            this.container.setOnClickListener(mCallback);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // item
        com.sybetia.customermobile.viewmodel.CategoryItemViewModel item = this.item;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // A click with no item set is ignored.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            item.onClick();
        }
    }
    public static ItemInSettingListSwitchBinding bind(android.view.View root, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a root without this layout's tag instead of binding the wrong views.
        if (!"layout/item_in_setting_list_switch_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ItemInSettingListSwitchBinding(bindingComponent, root);
    }
}
