/*
 * Binds one brand row of a category list: a StoreItemViewModel supplies the label text, left
 * padding, typeface, root background and click handling. setBrand, or setVariable with id 145,
 * observes the brand, marks bit 1 and schedules a rebind. Later property changes arrive through
 * onFieldChange and onChangeBrand, and each sets its own dirty bit. executeBindings takes and
 * clears the bits under the lock, calls only the brand getters whose bits are set, then updates
 * the label and root; one reused BrandCategoryClickListener forwards clicks to the brand.
 */
package com.sybetia.customermobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.utils.ColorDrawables;
import com.sybetia.customermobile.utils.ViewBindings;
import com.sybetia.customermobile.viewmodel.StoreItemViewModel;

public class ItemBrandListCategoryBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private StoreItemViewModel brand;
    private BrandCategoryClickListener mClickListener;
    /**
     * Dirty bit field: 1 means the brand was replaced or wholly changed, 2, 4, 8 and 16 mean
     * single property changes, and 32 means full invalidation. Each block in executeBindings tests
     * a mask built from these bits; invalidateAll in the constructor replaces the initial -1.
     */
    private long mDirtyFlags = -1L;
    public final RelativeLayout root;
    private final TextView label;

    public ItemBrandListCategoryBinding(DataBindingComponent root0, View root1) {
        // The 1 is the number of observable local fields; the brand uses local id 0 in
        // updateRegistration.
        super(root0, root1, 1);
        // Two views are mapped: views[0] is the root and views[1] the label. Clearing their tags
        // removes the layout binding markers once the views are captured.
        Object[] views = mapBindings(root0, root1, 2, sIncludes, sViewsWithIds);
        this.label = (TextView) views[1];
        this.label.setTag(null);
        this.root = (RelativeLayout) views[0];
        this.root.setTag(null);
        setRootTag(root1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 (0x20) is in every mask tested in executeBindings (0x3f, 0x31, 0x23, 0x27,
            // 0x29, 0x25), so the next pass rereads every brand property and updates every view.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Any other id returns false, telling the caller that this binding has no such
            // variable.
            case 145:
                setBrand((com.sybetia.customermobile.viewmodel.StoreItemViewModel) variable);
                break;
            default:
                variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setBrand(com.sybetia.customermobile.viewmodel.StoreItemViewModel brand) {
        // Observing the brand under local id 0 routes its property notifications to onFieldChange.
        updateRegistration(0, brand);
        this.brand = brand;
        synchronized (this) {
            // Bit 1 is in every mask, so a new brand rebinds everything, just as invalidateAll
            // does.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(145);
        // Only schedules executeBindings; the views change on the next binding pass, not inside
        // this call.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only registration, so every other id returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBrand((com.sybetia.customermobile.viewmodel.StoreItemViewModel) object, fieldId);
        }
        return false;
    }

    // Marks the dirty bit that belongs to the changed property of the brand.
    private boolean onChangeBrand(com.sybetia.customermobile.viewmodel.StoreItemViewModel Brand, int fieldId) {
        // Each bit enables a different read in executeBindings. 139 sets bit 2, which falls under
        // mask 0x23 (isClickable, background). 90 sets bit 4, under 0x27 and 0x25 (getSelected,
        // typeface, click). 96 sets bit 8, under 0x29 (isHighlighted, padding). 138 sets bit 16,
        // under 0x31 (getName). Any unlisted id returns false, so no rebind follows.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
            case 139: {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            }
            case 90: {
                synchronized (this) {
                    mDirtyFlags |= 4L;
                }
                return true;
            }
            case 96: {
                synchronized (this) {
                    mDirtyFlags |= 8L;
                }
                return true;
            }
            case 138: {
                synchronized (this) {
                    mDirtyFlags |= 16L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing together under the lock means that a change arriving during this
        // pass sets a fresh bit for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean brandClickable = false;
        boolean brandSelected = false;
        float labelPadding = 0f;
        com.sybetia.customermobile.viewmodel.StoreItemViewModel brand = this.brand;
        boolean brandToggle;
        java.lang.String brandName;
        ColorDrawable background;
        BrandCategoryClickListener brandClickListener;

        // 0x3f covers every bit; when none is set, the else branch leaves every value empty.
        if ((dirtyFlags & 0x3fL) != 0) {
            // The name is read only for bits 1, 16 or 32; a null brand gives null text.
            if ((dirtyFlags & 0x31L) != 0 && brand != null) {
                brandName = brand.getName();
            } else {
                brandName = null;
            }
            // Mask 0x23 covers bits 1, 2 and 32. isClickable selects the background: the grey
            // toggle colour when true, otherwise the white primary colour, wrapped by
            // ColorDrawables.solidColorDrawable.
            if ((dirtyFlags & 0x23L) != 0) {
                brandToggle = brand != null ? brand.isClickable() : false;
                if ((dirtyFlags & 0x23L) != 0) {
                    if (brandToggle) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x1000L) != 0) {
                    if (brandToggle) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                background = ColorDrawables.solidColorDrawable(brandToggle ? getColorFromResource(root, R.color.colorToggleCategoryGrey) : getColorFromResource(root, R.color.colorPrimaryWhite));
            } else {
                brandToggle = false;
                background = null;
            }
            // When selected is read, bit 0x1000 marks "not selected" and 0x2000 marks "selected";
            // 0x1000 then gates the non-bold typeface branch below.
            if ((dirtyFlags & 0x27L) != 0) {
                if (brand != null) {
                    brandSelected = brand.getSelected();
                }
                if ((dirtyFlags & 0x27L) != 0) {
                    if (brandSelected) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // Only bits 1, 4 and 32 (0x25) affect clickability: a selected brand gives
                // brandClickable false, so the root stops taking clicks.
                if ((dirtyFlags & 0x25L) != 0) {
                    brandClickable = !brandSelected;
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                boolean brandIndented = brand != null ? brand.isHighlighted() : false;
                if ((dirtyFlags & 0x29L) != 0) {
                    if (brandIndented) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // getDimension returns pixels as a float; a brand that is not highlighted gets
                // zero left padding.
                labelPadding = brandIndented ? this.label.getResources().getDimension(R.dimen.spacing_nomal) : 0f;
            }
            // The listener is created once and reused across rebinds; with a null brand the
            // listener stays null.
            if ((dirtyFlags & 0x25L) != 0 && brand != null) {
                if (mClickListener == null) {
                    mClickListener = new BrandCategoryClickListener();
                }
                brandClickListener = mClickListener.setBrand(brand);
            } else {
                brandClickListener = null;
            }
        } else {
            background = null;
            brandToggle = false;
            brandClickListener = null;
            brandName = null;
            brandClickable = false;
            brandSelected = false;
            labelPadding = 0f;
        }
        java.lang.String brandTypeface;
        // Bit 0x1000 is set earlier in this pass only when selected was read and found false, so
        // this branch picks between two typeface names by isClickable.
        if ((dirtyFlags & 0x1000L) != 0) {

            if (brand != null) {
                // read brand.toggle
                brandToggle = brand.isClickable();
            }
            if ((dirtyFlags & 0x23L) != 0) {
                if (brandToggle) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                if (brandToggle) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            brandTypeface = brandToggle ? "Lane_Crawford_med" : "Lane_Crawford_reg";
        } else {
            brandTypeface = null;
        }
        // Trace: selected=true sets 0x2000, so the branch above is skipped and bold is applied.
        // selected=false with clickable=true takes the first name above. If the 0x27 group is not
        // dirty, the typeface is nulled and not applied.
        if ((dirtyFlags & 0x27L) != 0) {
            // A selected brand is always shown in bold.
            if (brandSelected) {
                brandTypeface = "Lane_Crawford_bld";
            }
        } else {
            brandTypeface = null;
        }
        // Each view is updated only when its own group is dirty, so a name change (bit 16) resets
        // only the label text.
        if ((dirtyFlags & 0x29L) != 0) {
            ViewBindingAdapter.setPaddingLeft(this.label, labelPadding);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.label, brandName);
        }
        if ((dirtyFlags & 0x27L) != 0) {
            ViewBindings.setTypefaceByName(this.label, brandTypeface);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            ViewBindingAdapter.setBackground(this.root, background);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // ViewBindingAdapter.setOnClick sets both the listener and the clickable state, so a
            // selected brand is made non-clickable here.
            ViewBindingAdapter.setOnClick(this.root, brandClickListener, brandClickable);
        }
    }

    public static ItemBrandListCategoryBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Only a view tagged by this layout is accepted; any other view raises a RuntimeException.
        if (!"layout/item_brand_list_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBrandListCategoryBinding(bindingComponent, view);
    }

    public static class BrandCategoryClickListener implements android.view.View.OnClickListener{
        private com.sybetia.customermobile.viewmodel.StoreItemViewModel brand;

        public BrandCategoryClickListener setBrand(com.sybetia.customermobile.viewmodel.StoreItemViewModel brand) {
            this.brand = brand;
            // Returning null for a null brand means the caller installs no listener rather than
            // one that has nothing to forward to.
            return (brand == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the brand it currently holds.
            brand.onClick(arg0);
        }
    }
}
