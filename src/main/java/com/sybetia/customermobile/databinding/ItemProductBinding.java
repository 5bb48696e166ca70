/*
 * Fills a product tile from a Product. Brand, display name, current and original price,
 * special-item text and availability text go into TextViews, and tvSaleInfo and tvOldPrice are
 * shown or hidden according to the product's flags. The Product is not registered for change
 * notifications, and onFieldChange ignores every field, so the views refresh only when setProduct
 * or invalidateAll marks the binding dirty. The inflate helpers create the binding from the
 * item_product layout, while bind wraps a view that is already inflated.
 */
package com.sybetia.customermobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.percent.PercentRelativeLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.models.pojo.plp.Product;
import com.sybetia.customermobile.utils.ViewBindings;
import com.sybetia.customermobile.views.WrapWidthTextView;

public class ItemProductBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the image and the price group are looked up by id (slots 7 and 8); they receive no
        // bound values, and slots 1 to 6 are found through their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_product, 7);
        sViewsWithIds.put(R.id.tv_product_price_group, 8);
    }
    public final ImageView ivProduct;
    private Product mProduct;
    public final TextView tvBrand;
    public final TextView tvOldPrice;
    public final TextView tvProductCode;
    public final TextView tvProductName;
    public final WrapWidthTextView tvSaleInfo;
    public final TextView tvSubtitle;
    public final LinearLayout llPriceGroup;
    public final PercentRelativeLayout rootLayout;
    private long mDirtyFlags = -1;

    public ItemProductBinding(DataBindingComponent bindingComponent, View view) {
        // 0 observable objects are tracked, which matches setProduct not calling
        // updateRegistration.
        super(bindingComponent, view, 0);
        // 9 slots: root 0, tagged views 1 to 6, and the two id-mapped views 7 and 8.
        Object[] bindings = mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds);
        this.ivProduct = (ImageView) bindings[7];
        this.rootLayout = (PercentRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvBrand = (TextView) bindings[2];
        this.tvBrand.setTag(null);
        this.tvSubtitle = (TextView) bindings[3];
        this.tvSubtitle.setTag(null);
        this.tvSaleInfo = (WrapWidthTextView) bindings[6];
        this.tvSaleInfo.setTag(null);
        this.tvOldPrice = (TextView) bindings[4];
        this.tvOldPrice.setTag(null);
        this.tvProductName = (TextView) bindings[5];
        this.tvProductName.setTag(null);
        this.llPriceGroup = (LinearLayout) bindings[8];
        this.tvProductCode = (TextView) bindings[1];
        this.tvProductCode.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, and 0x1 marks a new product; the mask 0x3 below
                // treats both the same.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 74 is the binding id for the product; any other id returns false.
            case 74 :
                setProduct((Product) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setProduct(Product Product) {
        // The product is stored without observing it, so changes made inside the same Product
        // appear only after setProduct is called again or invalidateAll runs.
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    public Product getProduct() {
        return mProduct;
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
        java.lang.String productBrandName = null;
        java.lang.String productDisplayName = null;
        java.lang.String productPrice = null;
        java.lang.String productOrigPrice = null;
        java.lang.String specialItemText = null;
        java.lang.String availabilityText = null;
        boolean productHasAvailabilityText = false;
        com.sybetia.customermobile.models.pojo.plp.Product product = mProduct;
        java.lang.Boolean productIsOnSale = null;
        boolean productIsOnSaleBoxedProductIsOnSale = false;

        // All values are read together; a null product leaves every string null and both flags
        // false, which blanks the texts.
        if ((dirtyFlags & 0x3L) != 0) {
                if (product != null) {
                    // read product.hasAvailabilityText
                    productHasAvailabilityText = product.hasAvailabilityText();
                    // read product.productBrandName
                    productBrandName = product.getProductBrandName();
                    // read product.productPrice
                    productPrice = product.getProductPrice();
                    // read product.productOrigPrice
                    productOrigPrice = product.getProductOrigPrice();
                    // read product.specialItemText
                    specialItemText = product.getSpecialItemText();
                    // read product.availabilityText
                    availabilityText = product.getAvailabilityText();
                    // read product.productDisplayName
                    productDisplayName = product.getProductDisplayName();
                    // read product.productIsOnSale
                    productIsOnSale = product.getProductIsOnSale();
                }

                // safeUnbox turns a null Boolean into false, so a product with no on-sale value
                // hides the old price instead of failing to unbox.
                productIsOnSaleBoxedProductIsOnSale = DynamicUtil.safeUnbox(productIsOnSale);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvBrand, productBrandName);
            TextViewBindingAdapter.setText(this.tvSubtitle, productDisplayName);
            TextViewBindingAdapter.setText(this.tvSaleInfo, availabilityText);
            // Visibility comes from hasAvailabilityText, not from availabilityText itself, so the
            // two are decided separately.
            this.tvSaleInfo.setVisibility(ViewBindings.toVisibility(productHasAvailabilityText));
            TextViewBindingAdapter.setText(this.tvOldPrice, productOrigPrice);
            this.tvOldPrice.setVisibility(ViewBindings.toVisibility(productIsOnSaleBoxedProductIsOnSale));
            // tvProductName receives the current price; the display name goes to tvSubtitle.
            TextViewBindingAdapter.setText(this.tvProductName, productPrice);
            // tvProductCode shows the special-item text.
            TextViewBindingAdapter.setText(this.tvProductCode, specialItemText);
        }
    }
    public static ItemProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.item_product and returns its binding, typed by the
        // caller's expected return.
        return DataBindingUtil.inflate(inflater, R.layout.item_product, root, attachToRoot, bindingComponent);
    }
    public static ItemProductBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, including null, throws.
        if (!"layout/item_product_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemProductBinding(bindingComponent, view);
    }
}
