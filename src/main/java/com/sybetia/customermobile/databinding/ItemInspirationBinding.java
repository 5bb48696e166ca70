/*
 * Binds one MegaMenuItemViewModel to an inspiration tile with a caption, an image and a clickable
 * container. Item changes set bits in mDirtyFlags, and executeBindings takes and clears them, sets
 * the caption from getTitle and attaches a click listener that forwards to the item's onItemClick
 * with the clicked view. The listener is one reused OnClickListenerImpl pointed at the current
 * item. The image view is only exposed as a field and gets no values here.
 */
package com.sybetia.customermobile.databinding;

import android.view.View;

import com.sybetia.customermobile.R;

public class ItemInspirationBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the image's view id to slot 2, so mapBindings finds it by id; it has no binding tag to
     * clear.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_inspiration_image, 2);
    }
    public final android.widget.FrameLayout container;
    public final android.widget.ImageView image;
    public final android.widget.TextView caption;
    private com.sybetia.customermobile.viewmodel.MegaMenuItemViewModel item;
    /**
     * Created lazily on the first bind with an item, then reused and pointed at each new item.
     */
    private com.sybetia.customermobile.databinding.ItemInspirationBinding.OnClickListenerImpl mOnClickListener;
    /**
     * Bits: 0x1 item replaced or all properties, 0x2 field 138, 0x4 full rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemInspirationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Three slots: 0 container, 1 caption, 2 image.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.image = (android.widget.ImageView) bindings[2];
        this.caption = (android.widget.TextView) bindings[1];
        this.caption.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 is in both masks, 0x5 and 0x7, so the caption and the listener are both
                // refreshed.
                mDirtyFlags = 0x4L;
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
                setItem((com.sybetia.customermobile.viewmodel.MegaMenuItemViewModel) variable);
                return true;
        }
        return false;
    }

    public void setItem(com.sybetia.customermobile.viewmodel.MegaMenuItemViewModel item) {
        // Observes the item in slot 0 so its property changes reach onFieldChange.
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
                return onChangeItem((com.sybetia.customermobile.viewmodel.MegaMenuItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.sybetia.customermobile.viewmodel.MegaMenuItemViewModel item, int fieldId) {
        // Id 138 sets 0x2, which meets mask 0x7 but not 0x5, so only the caption is reread and the
        // listener is left as it is.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 138: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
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
        com.sybetia.customermobile.databinding.ItemInspirationBinding.OnClickListenerImpl itemOnItemClickMboundView0AndroidViewViewOnClickListener = null;
        com.sybetia.customermobile.viewmodel.MegaMenuItemViewModel item = this.item;
        java.lang.String itemTitle = null;

        // 0x7 covers item, field 138 and full rebind; with a null item the caption gets null text.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (item != null) {
                        // read item.title
                        itemTitle = item.getTitle();
                    }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

                // Example: setItem(null) sets 0x1, this branch is skipped, the local stays null
                // and the container's listener is cleared below.
                if (item != null) {
                    // read (item).onItemClick(mboundView0)
                    itemOnItemClickMboundView0AndroidViewViewOnClickListener = ((mOnClickListener == null) ? (mOnClickListener = new OnClickListenerImpl()) : mOnClickListener).setItem(item);
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {

            this.container.setOnClickListener(itemOnItemClickMboundView0AndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.caption, itemTitle);
        }
    }
    public static ItemInspirationBinding bind(android.view.View root, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_inspiration_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ItemInspirationBinding(bindingComponent, root);
    }
    /**
     * Holds the item it forwards to and is shared across rebinds, so a new item replaces the old
     * target rather than creating a new listener.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.sybetia.customermobile.viewmodel.MegaMenuItemViewModel item;

        @Override
        public void onClick(android.view.View arg0) {
            // Uses the item stored by setItem; executeBindings attaches this listener only when
            // setItem got a non-null item.
            item.onItemClick(arg0);
        }

        public OnClickListenerImpl setItem(com.sybetia.customermobile.viewmodel.MegaMenuItemViewModel item) {
            this.item = item;
            // Returns null for a null item, so the caller attaches no listener in that case.
            return item == null ? null : this;
        }
    }
}
