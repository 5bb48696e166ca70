/*
 * Binds one CategoryItemViewModel to a store filter menu row with two labels and an icon. Item
 * changes set bits in mDirtyFlags, and executeBindings takes and clears them and rereads only what
 * they cover. getLabel fills both labels, and isSelected shows the plain label or the second label
 * with its icon. The second label's typeface and the container's click listener are set only on a
 * full rebind, and a click calls the item's onClick.
 */
package com.sybetia.customermobile.databinding;

import android.view.View;

public class ItemInStoreFilterMenuItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    public final android.widget.RelativeLayout container;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.ImageView mboundView3;
    private com.sybetia.customermobile.viewmodel.CategoryItemViewModel item;
    private final android.view.View.OnClickListener mCallback;
    /**
     * Bits: 0x1 item replaced or all properties, 0x2 field 58, 0x4 field 90, 0x8 full rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemInStoreFilterMenuItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Four view slots, 0 to 3; their binding tags are cleared after lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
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
                // Every mask includes 0x8, so this refreshes all views and attaches the listener.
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
            case 145 :
                setItem((com.sybetia.customermobile.viewmodel.CategoryItemViewModel) variable);
                return true;
        }
        return false;
    }

    public void setItem(com.sybetia.customermobile.viewmodel.CategoryItemViewModel item) {
        // Observes the new item in slot 0; its property changes come back through onFieldChange.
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
        // Id 90 sets 0x4, which meets only mask 0xd, so only the three visibilities are
        // recomputed; id 58 sets 0x2 and only the labels' text is reset.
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
        boolean itemSelectedNot = false;
        com.sybetia.customermobile.viewmodel.CategoryItemViewModel item = this.item;
        java.lang.String itemlabel = null;
        boolean itemSelected = false;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd means item, field 90 or full rebind; with a null item isSelected counts as
            // false.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (item != null) {
                        // read item.selected
                        itemSelected = item.isSelected();
                    }

                    // read !item.selected
                    itemSelectedNot = !itemSelected;
            }

            // 0xb means item, field 58 or full rebind; the value comes from getLabel.
            if ((dirtyFlags & 0xbL) != 0) {

                        if (item != null) {
                            // read item.label
                            itemlabel = item.getLabel();
                        }
            }
        }
        // batch finished

        if ((dirtyFlags & 0xbL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemlabel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemlabel);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // mboundView1 gets !isSelected, while mboundView2 and the icon mboundView3 both get
            // isSelected, so they appear and disappear together.
            this.mboundView1.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(itemSelectedNot));
            this.mboundView2.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(itemSelected));
            this.mboundView3.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(itemSelected));
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The typeface and listener don't depend on the item, so only a full rebind sets them.
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.mboundView2, "Lane_Crawford_bld");
            this.container.setOnClickListener(mCallback);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        com.sybetia.customermobile.viewmodel.CategoryItemViewModel item = this.item;



        // A click is ignored while no item is bound.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            item.onClick();
        }
    }
    public static ItemInStoreFilterMenuItemBinding bind(android.view.View root, android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must name this layout, or binding fails with a RuntimeException.
        if (!"layout/item_in_store_filter_menu_item_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ItemInStoreFilterMenuItemBinding(bindingComponent, root);
    }
}
