/*
 * Binds a BrandListViewModel to a two-tab store list layout. The page index picks which sort
 * button looks selected and which of two lists is visible, storeExpanded toggles the country
 * frame, and both buttons share one click listener. Setting the model or a reported change on it
 * only ORs bits into dirtyFlags, and executeBindings snapshots them and updates the matching
 * views. Bit 0x1 is model replacement, 0x2 storeExpanded (field 125), 0x4 pageIndex (field 94) and
 * 0x8 a full refresh from invalidateAll.
 */
package com.sybetia.customermobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.utils.ViewBindings;
import com.sybetia.customermobile.viewmodel.BrandListViewModel;

public class LayoutBrandListStoreBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These five views are found by id into slots 5 to 9 and keep their tags; the constructor
        // clears tags only on the views in slots 0 to 4.
        sViewsWithIds.put(R.id.ll_brand_list_store_wrapper, 5);
        sViewsWithIds.put(R.id.rv_brand_list_store, 6);
        sViewsWithIds.put(R.id.ll_brand_list_store_country_wrapper, 7);
        sViewsWithIds.put(R.id.ll_brand_list_store_btns_wrapper, 8);
        sViewsWithIds.put(R.id.fl_brand_list_rv_wrapper, 9);
    }

    public final Button btnSortLeft;
    public final Button btnSortRight;
    public final FrameLayout countryFrame;
    public final FrameLayout recyclerWrapper;
    public final LinearLayout storeBtnsWrapper;
    public final LinearLayout countryWrapper;
    public final LinearLayout storeWrapper;
    public final RecyclerView listPrimary;
    public final RecyclerView listSecondary;
    public final RecyclerView storeList;

    /**
     * Created on first use and reused, so replacing the model only swaps the view model this
     * listener forwards to.
     */
    private BrandStoreClickListener brandStoreClickListener;
    public static class BrandStoreClickListener implements View.OnClickListener{
        private BrandListViewModel viewModel;
        public BrandStoreClickListener setViewModel(BrandListViewModel viewModel) {
            this.viewModel = viewModel;
            // A null view model yields a null listener, which clears the sort buttons' click
            // handlers.
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Both sort buttons share this listener, so onStoreTabClick gets the clicked view to
            // tell them apart.
            this.viewModel.onStoreTabClick(arg0);
        }
    }
    private BrandListViewModel viewModel;
    private long dirtyFlags = -1;
    public LayoutBrandListStoreBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Ten slots, 0 to 9: indices 0 to 4 are found by binding tag, indices 5 to 9 through
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnSortLeft = (Button) bindings[2];
        this.btnSortLeft.setTag(null);
        this.btnSortRight = (Button) bindings[1];
        this.btnSortRight.setTag(null);
        this.countryFrame = (FrameLayout) bindings[0];
        this.countryFrame.setTag(null);
        this.recyclerWrapper = (FrameLayout) bindings[9];
        this.storeBtnsWrapper = (LinearLayout) bindings[8];
        this.countryWrapper = (LinearLayout) bindings[7];
        this.storeWrapper = (LinearLayout) bindings[5];
        this.storeList = (RecyclerView) bindings[6];
        this.listPrimary = (RecyclerView) bindings[4];
        this.listPrimary.setTag(null);
        this.listSecondary = (RecyclerView) bindings[3];
        this.listSecondary.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in every mask executeBindings tests (0xb, 0xd and 0x9), so it refreshes
                // every bound view.
                dirtyFlags = 0x8L;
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
            if (145 == variableId) {
                    setViewModel((BrandListViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(BrandListViewModel ViewModel) {
        // Moves the observer slot onto the new model; its property changes then reach
        // onFieldChange under local id 0.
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
        // Property id 94 sets 0x4, which only mask 0xd tests, so a page change restyles the
        // buttons and lists without touching the listener or the country frame. Id 125 sets 0x2,
        // which only 0xb tests, so it refreshes the country frame alone. Id 0 sets 0x1, the same
        // bit as a model replacement.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 94: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 125: {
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
        // Copying and clearing under the lock means changes arriving during the update set new
        // bits for a later pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String javaLangStringBtnSortLeftAndroidStringLane_Crawford_regLane_Crawford_med = null;
        Drawable viewModelGetPageIndex0BtnSortLeftAndroidDrawableBtn_border_filter_selectedBtnSortLeftAndroidDrawableBtn_border_filter_normal = null;
        String javaLangStringBtnSortRightAndroidStringLane_Crawford_regLane_Crawford_med = null;
        Drawable viewModelGetPageIndex1BtnSortRightAndroidDrawableBtn_border_filter_selectedBtnSortRightAndroidDrawableBtn_border_filter_normal = null;
        boolean viewModelGetPageIndexInt1 = false;
        boolean viewModelGetPageIndexInt0 = false;
        boolean viewModelGetStoreExpanded = false;
        BrandStoreClickListener viewModelOnStoreClickAndroidViewViewOnClickListener = null;
        BrandListViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {

                if ((dirtyFlags & 0xbL) != 0 && viewModel != null) {
                    // read viewModel.storeExpanded
                    viewModelGetStoreExpanded = viewModel.getStoreExpanded();
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    // Without a model the index stays 0, so btnSortRight shows as selected and
                    // listSecondary receives toVisibility(true).
                    int viewModelGetPageIndex = 0;
                    if (viewModel != null) {
                        // read viewModel.pageIndex
                        viewModelGetPageIndex = viewModel.getPageIndex();
                    }
                    // Only 0 and 1 select a tab. Any other index, say 2, makes both flags false,
                    // so both buttons get the normal drawable and the regular typeface name, and
                    // both lists receive toVisibility(false).
                    viewModelGetPageIndexInt1 = viewModelGetPageIndex == 1;
                    viewModelGetPageIndexInt0 = viewModelGetPageIndex == 0;

                    // read viewModel.pageIndex == 1
                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelGetPageIndexInt1) {{
                                dirtyFlags |= 0x20L;
                                        dirtyFlags |= 0x800L;
                        }}
                        else {
                                dirtyFlags |= 0x10L;
                                        dirtyFlags |= 0x400L;
                        }
                    }

                    // read viewModel.pageIndex == 0
                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelGetPageIndexInt0) {{
                                dirtyFlags |= 0x80L;
                                        dirtyFlags |= 0x200L;
                        }}
                        else {
                                dirtyFlags |= 0x40L;
                                        dirtyFlags |= 0x100L;
                        }
                    }
                    // The pairing is crossed: index 1 highlights btnSortLeft and shows
                    // listPrimary, while index 0 highlights btnSortRight and shows listSecondary.
                    // For index 1, btnSortLeft gets the selected border drawable and the medium
                    // typeface name, and btnSortRight gets the normal drawable and the regular
                    // name.
                    javaLangStringBtnSortLeftAndroidStringLane_Crawford_regLane_Crawford_med = viewModelGetPageIndexInt1 ? "Lane_Crawford_med" : "Lane_Crawford_reg";
                    viewModelGetPageIndex0BtnSortLeftAndroidDrawableBtn_border_filter_selectedBtnSortLeftAndroidDrawableBtn_border_filter_normal = viewModelGetPageIndexInt1 ? getDrawableFromResource(btnSortLeft, R.drawable.btn_border_filter_selected) : getDrawableFromResource(btnSortLeft, R.drawable.btn_border_filter_normal);
                    javaLangStringBtnSortRightAndroidStringLane_Crawford_regLane_Crawford_med = viewModelGetPageIndexInt0 ? "Lane_Crawford_med" : "Lane_Crawford_reg";
                    viewModelGetPageIndex1BtnSortRightAndroidDrawableBtn_border_filter_selectedBtnSortRightAndroidDrawableBtn_border_filter_normal = viewModelGetPageIndexInt0 ? getDrawableFromResource(btnSortRight, R.drawable.btn_border_filter_selected) : getDrawableFromResource(btnSortRight, R.drawable.btn_border_filter_normal);
                }
                // The listener is rebuilt only on model replacement or a full refresh; with a null
                // model it stays null and the buttons lose their click handler.
                if ((dirtyFlags & 0x9L) != 0 && viewModel != null) {
                    // read viewModel::onStoreClick
                    viewModelOnStoreClickAndroidViewViewOnClickListener = (this.brandStoreClickListener == null) ? (this.brandStoreClickListener = new BrandStoreClickListener()) : this.brandStoreClickListener;
                    viewModelOnStoreClickAndroidViewViewOnClickListener = viewModelOnStoreClickAndroidViewViewOnClickListener.setViewModel(viewModel);
                }
        }

        // Backgrounds, typefaces and list visibility are applied together, so the highlighted tab
        // and the visible list always come from the same pageIndex read.
        if ((dirtyFlags & 0xdL) != 0) {

                ViewBindingAdapter.setBackground(this.btnSortLeft, viewModelGetPageIndex0BtnSortLeftAndroidDrawableBtn_border_filter_selectedBtnSortLeftAndroidDrawableBtn_border_filter_normal);
                ViewBindings.setTypefaceByName(this.btnSortLeft, javaLangStringBtnSortLeftAndroidStringLane_Crawford_regLane_Crawford_med);
                ViewBindingAdapter.setBackground(this.btnSortRight, viewModelGetPageIndex1BtnSortRightAndroidDrawableBtn_border_filter_selectedBtnSortRightAndroidDrawableBtn_border_filter_normal);
                ViewBindings.setTypefaceByName(this.btnSortRight, javaLangStringBtnSortRightAndroidStringLane_Crawford_regLane_Crawford_med);
                this.listPrimary.setVisibility(ViewBindings.toVisibility(viewModelGetPageIndexInt1));
                this.listSecondary.setVisibility(ViewBindings.toVisibility(viewModelGetPageIndexInt0));
        }
        if ((dirtyFlags & 0x9L) != 0) {

                btnSortLeft.setOnClickListener(viewModelOnStoreClickAndroidViewViewOnClickListener);
                btnSortRight.setOnClickListener(viewModelOnStoreClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

                this.countryFrame.setVisibility(ViewBindings.toVisibility(viewModelGetStoreExpanded));
        }
    }
    public static LayoutBrandListStoreBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's marker makes bind throw a RuntimeException naming
        // the tag found.
        if (!"layout/layout_brand_list_store_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new LayoutBrandListStoreBinding(bindingComponent, view);
    }
}
