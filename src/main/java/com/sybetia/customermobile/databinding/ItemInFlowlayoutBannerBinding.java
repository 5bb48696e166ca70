/*
 * Binds a banner tile: a BannerItem supplies the image URL, the title and the click target for a
 * FrameLayout that holds an image and a title. setItem observes the item, marks bit 1 and
 * schedules a rebind, and the item's whole-object notification (field id 0) sets the same bit.
 * executeBindings clears the flags under the lock. When bit 1 or the invalidate bit 2 is set, it
 * reads all three values and applies them together. A null item gives a null listener, image URL
 * and title.
 */
package com.sybetia.customermobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.utils.ViewBindings;
import com.sybetia.customermobile.megamenu.items.banner.BannerItem;

public class ItemInFlowlayoutBannerBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private BannerItem mItem;
    private ItemBannerClickListener mClickListener;
    private long mDirtyFlags = -1L;
    public final FrameLayout root;
    public final ImageView image;
    public final TextView title;

    public ItemInFlowlayoutBannerBinding(DataBindingComponent root0, View root1) {
        super(root0, root1, 1);
        // Three views are mapped: views[0] is the root, views[1] the image and views[2] the title.
        Object[] views = mapBindings(root0, root1, 3, sIncludes, sViewsWithIds);
        this.root = (FrameLayout) views[0];
        this.root.setTag(null);
        this.image = (ImageView) views[1];
        this.image.setTag(null);
        this.title = (TextView) views[2];
        this.title.setTag(null);
        setRootTag(root1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 lies inside mask 0x3, so a full invalidation rereads every item value.
            mDirtyFlags = 2L;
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
        boolean variableSet = true;
        switch (variableId) {
            // Any other id returns false, so the caller knows the variable was not taken.
            case 47:
                setItem((BannerItem) variable);
                break;
            default:
                variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setItem(BannerItem item) {
        // Observing the item under local id 0 sends its change notifications through
        // onFieldChange.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(47);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((BannerItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(BannerItem Item, int fieldId) {
        // Only the whole-object id 0 marks the item dirty; a notification for any specific
        // property returns false and leaves the views unchanged.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BannerItem item = this.mItem;
        java.lang.String itemImageUrl = null;
        java.lang.String itemTitle = null;
        ItemBannerClickListener itemClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    itemImageUrl = item.getImageUrl();
                    // One listener is created lazily and kept; later items are swapped into it
                    // rather than allocating a new one.
                    if (mClickListener == null) {
                        mClickListener = new ItemBannerClickListener();
                    }
                    itemClickListener = mClickListener.setItem(item);
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item passes a null listener, which removes any earlier click handling from
            // the root.
            this.root.setOnClickListener(itemClickListener);
            // The image placeholder colour comes from R.color.imagePlaceHolder and is passed to
            // ViewBindings.loadImageUrl together with the URL.
            ViewBindings.loadImageUrl(this.image, itemImageUrl, getColorFromResource(image, R.color.imagePlaceHolder));
            TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }

    public static ItemInFlowlayoutBannerBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Rejects views not tagged by this layout with a RuntimeException.
        if (!"layout/item_in_flowlayout_banner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemInFlowlayoutBannerBinding(bindingComponent, view);
    }

    public static class ItemBannerClickListener implements android.view.View.OnClickListener{
        private BannerItem item;

        public ItemBannerClickListener setItem(BannerItem item) {
            this.item = item;
            return (item == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the item the listener currently holds.
            item.onClick(arg0);
        }
    }
}
