/*
 * The product is stored by setItem without updateRegistration, and the superclass is given zero
 * observable fields. A rebind therefore follows only a new setItem call (bit 1) or invalidateAll
 * (bit 2); property changes inside the product are not picked up. executeBindings clears the flags
 * under the lock, reads the image URL and name together and applies both. The name typeface is
 * applied only on full invalidation.
 */
package com.sybetia.customermobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.utils.ViewBindings;
import com.sybetia.customermobile.megamenu.items.carousel.CarouselProduct;

/**
 * Binds one entry of a carousel page. The image and name come from a CarouselProduct.
 */
public class ItemInFlowlayoutCarouselVpRvBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private CarouselProduct mItem;
    private long mDirtyFlags = -1L;
    public final ImageView image;
    private final LinearLayout mRoot;
    public final TextView name;

    public ItemInFlowlayoutCarouselVpRvBinding(DataBindingComponent root0, View root1) {
        super(root0, root1, 0);
        // Three views: views[0] is the root, views[1] the image and views[2] the name.
        Object[] views = mapBindings(root0, root1, 3, sIncludes, sViewsWithIds);
        this.image = (ImageView) views[1];
        this.image.setTag(null);
        this.mRoot = (LinearLayout) views[0];
        this.mRoot.setTag(null);
        this.name = (TextView) views[2];
        this.name.setTag(null);
        setRootTag(root1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 falls under mask 0x3 for the content and also gates the one-time typeface call
            // below.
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
            case 22:
                setItem((CarouselProduct) variable);
                break;
            default:
                variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setItem(CarouselProduct Item) {
        // Because nothing is registered, replacing the product through this setter is the only way
        // to refresh the image and name.
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CarouselProduct Item = this.mItem;
        java.lang.String itemImageUrl = null;
        java.lang.String itemName = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null product leaves both values null, clearing the image URL and the text.
                if (Item != null) {
                    itemImageUrl = Item.getImageUrl();
                    itemName = Item.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The placeholder colour passed to ViewBindings.loadImageUrl is R.color.transparent.
            ViewBindings.loadImageUrl(this.image, itemImageUrl, getColorFromResource(image, R.color.transparent));
            TextViewBindingAdapter.setText(this.name, itemName);
        }
        // Bit 2 comes only from invalidateAll, so the typeface is set on the first bind and not on
        // later setItem calls.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindings.setTypefaceByName(this.name, "Lane_Crawford_med");
        }
    }

    public static ItemInFlowlayoutCarouselVpRvBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Rejects views not tagged by this layout with a RuntimeException.
        if (!"layout/item_in_flowlayout_carousel_vp_rv_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemInFlowlayoutCarouselVpRvBinding(bindingComponent, view);
    }
}
