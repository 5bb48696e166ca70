/*
 * Binds one CategoryItemViewModel to a store filter menu entry with a label, a selected-state
 * group, a second label and an editable sub label text. Item changes set bits in mDirtyFlags, and
 * executeBindings takes and clears them and rereads only the flagged properties. isSelected
 * chooses between the plain label and the selected group, getName fills both labels, and getLabel
 * fills mboundView4. Text typed into mboundView4 goes back to the item through textListener and
 * setLabel, so that field is two-way. A container click calls the item's onClick.
 */
package com.sybetia.customermobile.databinding;

import android.view.View;

public class ItemInStoreFilterMenuEntryBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    public final android.widget.RelativeLayout container;
    private final android.widget.TextView mboundView1;
    private final android.widget.LinearLayout mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private com.sybetia.customermobile.viewmodel.CategoryItemViewModel item;
    private final android.view.View.OnClickListener mCallback;
    /**
     * Bits: 0x1 item replaced or all properties, 0x2 field 58, 0x4 field 90, 0x8 field 23, 0x10
     * full rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemInStoreFilterMenuEntryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Five view slots, 0 to 4; the binding tags are cleared afterwards.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // textListener is a field initializer, so it is set before this line runs and is available
        // to the first executeBindings.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 is in every mask, so the first pass sets all texts and visibilities, the
                // typeface, the text watcher and the click listener.
                mDirtyFlags = 0x10L;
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
        // Slot 0 observation delivers the item's property changes to onFieldChange.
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
        // Example: id 23 sets 0x8, which meets only mask 0x19, so only mboundView4's text is reset
        // from getLabel.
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
            case 23: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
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
        boolean itemSelectedNot = false;
        java.lang.String itemsubLabel = null;
        java.lang.String itemlabel = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x15 means item, field 90 or full rebind; the negation is kept so the two views get
            // opposite visibility values.
            if ((dirtyFlags & 0x15L) != 0) {
                    if (item != null) {
                        // read item.selected
                        itemSelected = item.isSelected();
                    }

                    // read !item.selected
                    itemSelectedNot = !itemSelected;
            }
            // 0x13 means item, field 58 or full rebind; the value comes from getName.
            if ((dirtyFlags & 0x13L) != 0) {

                        if (item != null) {
                            // read item.label
                            itemlabel = item.getName();
                        }
            }

            // 0x19 means item, field 23 or full rebind; the value comes from getLabel.
            if ((dirtyFlags & 0x19L) != 0) {

                        if (item != null) {
                            // read item.subLabel
                            itemsubLabel = item.getLabel();
                        }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x13L) != 0) {

            // Both labels show the same name; which one is seen depends on the selected state set
            // below.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemlabel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemlabel);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // mboundView1 follows !isSelected and mboundView2 follows isSelected; with a null item
            // both get the false and true cases of toVisibility.
            this.mboundView1.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(itemSelectedNot));
            this.mboundView2.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(itemSelected));
        }
        if ((dirtyFlags & 0x10L) != 0) {

            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.mboundView3, "Lane_Crawford_bld");
            // The text watcher is attached once, on a full rebind; only its after-change slot
            // feeds textListener, and the other three slots are null.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null,
                    textListener);
            this.container.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Pushing getLabel into mboundView4 is the forward half of the two-way binding that
            // textListener completes.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemsubLabel);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        com.sybetia.customermobile.viewmodel.CategoryItemViewModel item = this.item;



        // No item means the click is dropped.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            item.onClick();
        }
    }
    public static ItemInStoreFilterMenuEntryBinding bind(android.view.View root, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; otherwise a RuntimeException names the
        // tag found.
        if (!"layout/item_in_store_filter_menu_entry_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ItemInStoreFilterMenuEntryBinding(bindingComponent, root);
    }
        /**
         * Inverse listener for mboundView4: on each text change it reads the current text and
         * stores it with setLabel on the item bound at that moment.
         */
        private android.databinding.InverseBindingListener textListener = new  android.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of item.subLabel = TextViewBindingAdapter.getTextString(mboundView4)
            java.lang.String callbackArg = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // item
            com.sybetia.customermobile.viewmodel.CategoryItemViewModel item = ItemInStoreFilterMenuEntryBinding.this.item;
            // item != null
            boolean itemJavaLangObjectNull = false;



            // With no item the typed text is kept only in the view.
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {


                item.setLabel(callbackArg);
            }
        }

    };
}
