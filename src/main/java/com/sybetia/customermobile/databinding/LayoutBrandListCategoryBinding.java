/*
 * Shows or hides a category container according to a BrandListViewModel's categoryExpanded value.
 * Setting the model, or a reported change on it, ORs a dirty bit and requests a rebind;
 * executeBindings then applies the value. Bit 0x1 is model replacement, 0x2 is the change for
 * field id 100, and 0x4 is a full refresh from invalidateAll.
 */
package com.sybetia.customermobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.utils.ViewBindings;
import com.sybetia.customermobile.viewmodel.BrandListViewModel;

public class LayoutBrandListCategoryBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The RecyclerView is located by id into slot 1, so unlike the container its tag is not
        // cleared, and nothing in this class binds data to it.
        sViewsWithIds.put(R.id.rv_brand_list_category, 1);
    }

    public final FrameLayout categoryContainer;
    public final RecyclerView brandRecycler;

    private BrandListViewModel viewModel;
    private long dirtyFlags = -1;
    public LayoutBrandListCategoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.categoryContainer = (FrameLayout) bindings[0];
        this.categoryContainer.setTag(null);
        this.brandRecycler = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is covered by the 0x7 mask, so setting it alone forces the visibility
                // update.
                dirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only id 145 is accepted; any other id returns false and changes nothing.
            if (145 == variableId) {
                    setViewModel((BrandListViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(BrandListViewModel ViewModel) {
        // Observes the new model under local id 0, so its property changes arrive through
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BrandListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(BrandListViewModel ViewModel, int fieldId) {
        // Ids 0 and 100 both end up refreshing the container, because the single mask 0x7 covers
        // bits 0x1 and 0x2; other ids return false and trigger nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 100: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelGetCategoryExpanded = false;
        BrandListViewModel viewModel = this.viewModel;
        // A null model leaves the value false, so the container receives toVisibility(false).
        if ((dirtyFlags & 0x7L) != 0 && viewModel != null) {
            // read viewModel.categoryExpanded
            viewModelGetCategoryExpanded = viewModel.getCategoryExpanded();
        }

        if ((dirtyFlags & 0x7L) != 0) {

                this.categoryContainer.setVisibility(ViewBindings.toVisibility(viewModelGetCategoryExpanded));
        }
    }
    public static LayoutBrandListCategoryBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_brand_list_category_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new LayoutBrandListCategoryBinding(bindingComponent, view);
    }
}
