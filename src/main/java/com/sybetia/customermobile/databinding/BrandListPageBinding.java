/*
 * Binds a brand list page layout to a BrandListViewModel, updating only the views whose inputs
 * changed. The constructor maps the inflated views and the two included layouts, then starts a
 * first full pass. setViewModel and onFieldChange set bits in dirtyFlags under a lock and ask for
 * a rebind. executeBindings then snapshots and clears those bits, reads only the view-model values
 * whose bits are set, and writes backgrounds, icons, text, visibility and click listeners before
 * running the included bindings. The two static listener classes hold the current view model and
 * forward clicks to it, and bind checks the root view's tag before constructing.
 */
package com.sybetia.customermobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.utils.ColorDrawables;
import com.sybetia.customermobile.utils.ViewBindings;
import com.sybetia.customermobile.viewmodel.BrandListViewModel;
import com.sybetia.customermobile.views.ProgressBar;
import com.sybetia.customermobile.views.SearchView;
import com.sybetia.customermobile.views.SideIndex;

public class BrandListPageBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 8 (categoryFrame) contains the two included layouts, which mapBindings places in
        // slots 11 and 12 of the 17-slot array.
        sIncludes = new IncludedLayouts(17);
        sIncludes.setIncludes(8,
            new String[] {"layout_brand_list_category", "layout_brand_list_store"},
            new int[] {11, 12},
            new int[] { R.layout.layout_brand_list_category,
                            R.layout.layout_brand_list_store});
        // Views found only by resource id go to slots 13 to 16; the constructor reads these
        // without clearing their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_brandlist, 13);
        sViewsWithIds.put(R.id.fl_shadow_wrapper, 14);
        sViewsWithIds.put(R.id.iv_shadow, 15);
        sViewsWithIds.put(R.id.pb_brandlist, 16);
    }
    // views
    public final Button leftButton;
    public final Button rightButton;
    public final FrameLayout categoryFrame;
    public final FrameLayout dividerFrame;
    public final FrameLayout emptyFrame;
    public final FrameLayout dropdownFrame;
    public final FrameLayout shadowWrapper;
    public final SearchView searchView;
    public final TextView titleText;
    public final ImageView shadowImage;
    public final LinearLayout filterLayout;
    public final LayoutBrandListCategoryBinding categoryLayout;
    public final LayoutBrandListStoreBinding storeLayout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final SideIndex sideIndex;
    // variables
    private DropdownClickListener dropdownClickListener;
    private ButtonClickListener buttonClickListener;
    private BrandListViewModel viewModel;
    private final FrameLayout rootLayout;
    // runtime
    private long dirtyFlags = 0xffffffffffffffffL;

    /**
     * The 3 passed to the superclass matches the three localFieldId cases in onFieldChange: store
     * layout, category layout and view model.
     */
    public BrandListPageBinding(DataBindingComponent bindingComponent, View rootView) {
        super(bindingComponent, rootView, 3);
        // Every index below points into this array; views that executeBindings writes to get their
        // tags set to null, while shadowWrapper, shadowImage, progressBar and recyclerView keep
        // theirs.
        Object[] bindings = mapBindings(bindingComponent, rootView, 17, sIncludes, sViewsWithIds);
        this.leftButton = (Button) bindings[6];
        this.leftButton.setTag(null);
        this.rightButton = (Button) bindings[7];
        this.rightButton.setTag(null);
        this.categoryFrame = (FrameLayout) bindings[8];
        this.categoryFrame.setTag(null);
        this.dividerFrame = (FrameLayout) bindings[10];
        this.dividerFrame.setTag(null);
        this.emptyFrame = (FrameLayout) bindings[2];
        this.emptyFrame.setTag(null);
        this.dropdownFrame = (FrameLayout) bindings[4];
        this.dropdownFrame.setTag(null);
        this.shadowWrapper = (FrameLayout) bindings[14];
        this.searchView = (SearchView) bindings[1];
        this.searchView.setTag(null);
        this.titleText = (TextView) bindings[9];
        this.titleText.setTag(null);
        this.shadowImage = (ImageView) bindings[15];
        this.filterLayout = (LinearLayout) bindings[5];
        this.filterLayout.setTag(null);
        // Included bindings are also invalidated in invalidateAll, checked in hasPendingBindings
        // and run by executeBindingsOn at the end of each pass.
        this.categoryLayout = (LayoutBrandListCategoryBinding) bindings[11];
        setContainedBinding(this.categoryLayout);
        this.storeLayout = (LayoutBrandListStoreBinding) bindings[12];
        setContainedBinding(this.storeLayout);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[16];
        this.recyclerView = (RecyclerView) bindings[13];
        this.sideIndex = (SideIndex) bindings[3];
        this.sideIndex.setTag(null);
        // invalidateAll replaces the initial all-ones dirtyFlags with the bit-13 'all' flag and
        // schedules the first pass, so every view is written once.
        setRootTag(rootView);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because bit 13 (0x2000) is part of every view-update mask
            // in executeBindings, so it alone selects all updates.
            dirtyFlags = 0x2000L;
        }
        categoryLayout.invalidateAll();
        storeLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work if this binding or either included binding has dirty bits; the
            // lock covers only this binding's own flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (categoryLayout.hasPendingBindings()) {
            return true;
        }
        if (storeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 145, the same id passed to notifyPropertyChanged in setViewModel, is
        // accepted; any other id returns false to signal the variable was not set here.
        switch(variableId) {
        case 145 :
            setViewModel((BrandListViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(BrandListViewModel viewModel) {
        // Registering under local id 2 routes later property changes of this view model to
        // onFieldChange case 2.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 2 appears in every view mask except the typeface one (0x2000), so a new view
            // model refreshes all view-model-driven views.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by registration slot (0 store layout, 1 category layout, 2 view model); a
        // true result reports that the change affects this binding.
        switch (localFieldId) {
            case 0 :
                return onChangeStoreLayout((LayoutBrandListStoreBinding) object, fieldId);
            case 1 :
                return onChangeCategoryLayout((LayoutBrandListCategoryBinding) object, fieldId);
            case 2 :
                return onChangeViewModel((BrandListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStoreLayout(LayoutBrandListStoreBinding storeLayout, int fieldId) {
        // Only field id 0 is handled; it sets bit 0, the storeLayout entry in the bit map at the
        // end of the class.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeCategoryLayout(LayoutBrandListCategoryBinding categoryLayout, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModel(BrandListViewModel viewModel, int fieldId) {
        // Maps each view-model property id to one dirty bit from the bit map, for example id 16 to
        // 0x8 (bit 3, error) and id 8 to 0x10 (bit 4, hasErrorOrNoResults). Id 0 sets bit 2 just
        // as setViewModel does, and unknown ids return false.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            case 8 :
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            case 15 :
                synchronized(this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            case 16 :
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            case 75 :
                synchronized(this) {
                    dirtyFlags |= 0x1000L;
                }
                return true;
            case 89 :
                synchronized(this) {
                    dirtyFlags |= 0x800L;
                }
                return true;
            case 100 :
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            case 105 :
                synchronized(this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            case 122 :
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            case 125 :
                synchronized(this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            case 132 :
                synchronized(this) {
                    dirtyFlags |= 0x400L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means changes arriving while views are
        // being written set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each local keeps its default unless its mask matches; with a null viewModel the getters
        // are skipped, so flags stay false and text null, while errorInverse and
        // hasErrorOrNoResultsInverse become true.
        boolean errorInverse = false;
        boolean loading = false;
        DropdownClickListener dropdownClick = null;
        boolean hasErrorOrNoResultsInverse = false;
        boolean noResults = false;
        ButtonClickListener buttonClick = null;
        boolean searchActive = false;
        Drawable categoryExpandedIcon = null;
        String selectedStore = null;
        ColorDrawable categoryExpandedBackground = null;
        boolean categoryExpanded = false;
        boolean showBrands = false;
        BrandListViewModel viewModel = this.viewModel;
        boolean storeExpanded = false;
        ColorDrawable storeExpandedBackground = null;
        String selectedCategory = null;
        Drawable storeExpandedIcon = null;
        boolean dropdownVisible;

        // 0x3ffc covers bits 2 to 13, every view-model bit plus 'all'; when only bit 0 or 1 is set
        // (an included layout changed), all reads are skipped.
        if ((dirtyFlags & 0x3ffcL) != 0) {
            // 0x2084 is bits 13, 7 and 2, so the right button's look is recomputed on a full
            // invalidation, a new view model or a storeExpanded change.
            if ((dirtyFlags & 0x2084L) != 0) {

                if (viewModel != null) {
                    // read viewModel.storeExpanded
                    storeExpanded = viewModel.getStoreExpanded();
                }
                if ((dirtyFlags & 0x2084L) != 0) {
                    // Records which branch was taken in bits 14 and above, as the bit map
                    // describes.
                    if (storeExpanded) {
                        dirtyFlags |= 0x20000L | 0x200000L;
                    } else {
                        dirtyFlags |= 0x10000L | 0x100000L;
                    }
                }

                // read storeExpanded ? getColor(rightButton, R.color.colorPrimaryWhite) : getColor(rightButton, android.R.color.transparent)
                int storeExpandedColor = storeExpanded ? getColorFromResource(rightButton, R.color.colorPrimaryWhite) : getColorFromResource(rightButton, android.R.color.transparent);
                // read storeExpanded ? icnDropdownUpSbs : icnDropdownSbs
                storeExpandedIcon = storeExpanded ? getDrawableFromResource(rightButton, R.drawable.icn_dropdown_up_sbs) : getDrawableFromResource(rightButton, R.drawable.icn_dropdown_sbs);
                // Expanded yields a solid colorPrimaryWhite drawable with icn_dropdown_up_sbs;
                // collapsed yields a transparent solid drawable with icn_dropdown_sbs.
                storeExpandedBackground = ColorDrawables.solidColorDrawable(storeExpandedColor);
            }
            // 0x3004 adds bit 12 (loading) to 'all' and view model.
            if ((dirtyFlags & 0x3004L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    loading = viewModel.getLoading();
                }
            }
            if ((dirtyFlags & 0x2004L) != 0) {

                // With a null view model both listener locals stay null, which clears the click
                // listeners set further down.
                if (viewModel != null) {
                    if (this.dropdownClickListener == null) {
                        this.dropdownClickListener = new DropdownClickListener();
                    }
                    dropdownClick = this.dropdownClickListener.setViewModel(viewModel);
                    if (this.buttonClickListener == null) {
                        this.buttonClickListener = new ButtonClickListener();
                    }
                    buttonClick = this.buttonClickListener.setViewModel(viewModel);
                }
            }
            if ((dirtyFlags & 0x2804L) != 0) {

                if (viewModel != null) {
                    // read viewModel.noResults
                    noResults = viewModel.getNoResults();
                }
            }
            // 0x200c adds bit 3 (error); with no view model errorInverse is true.
            if ((dirtyFlags & 0x200cL) != 0) {

                // read !viewModel.error
                errorInverse = (viewModel != null) ? !viewModel.getError() : true;
            }
            if ((dirtyFlags & 0x2024L) != 0) {

                if (viewModel != null) {
                    // read viewModel.searchActive
                    searchActive = viewModel.getSearchActive();
                }
            }
            if ((dirtyFlags & 0x2404L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedStore
                    selectedStore = viewModel.getSelectedStore();
                }
            }
            // 0x20c4 is bits 13, 7, 6 and 2: categoryExpanded feeds the left button and the
            // dropdown visibility, and that visibility also depends on storeExpanded (bit 7).
            if ((dirtyFlags & 0x20c4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.categoryExpanded
                    categoryExpanded = viewModel.getCategoryExpanded();
                }
                if ((dirtyFlags & 0x2044L) != 0) {
                    if (categoryExpanded) {
                        dirtyFlags |= 0x8000L | 0x80000L;
                    } else {
                        dirtyFlags |= 0x4000L | 0x40000L;
                    }
                }
                // Bit 22 (0x400000) marks the collapsed-category branch and makes the next block
                // read storeExpanded, which is needed when only bit 6 changed and the earlier
                // storeExpanded read (mask 0x2084) was skipped.
                if ((dirtyFlags & 0x20c4L) != 0) {
                    if (categoryExpanded) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0x2044L) != 0) {

                    // read categoryExpanded ? getColor(leftButton, R.color.colorPrimaryWhite) : getColor(leftButton, android.R.color.transparent)
                    int categoryExpandedColor = categoryExpanded ? getColorFromResource(leftButton, R.color.colorPrimaryWhite) : getColorFromResource(leftButton, android.R.color.transparent);
                    // read categoryExpanded ? icnDropdownUpSbs : icnDropdownSbs
                    categoryExpandedIcon = categoryExpanded ? getDrawableFromResource(leftButton, R.drawable.icn_dropdown_up_sbs) : getDrawableFromResource(leftButton, R.drawable.icn_dropdown_sbs);
                    categoryExpandedBackground = ColorDrawables.solidColorDrawable(categoryExpandedColor);
                }
            }
            if ((dirtyFlags & 0x2104L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showBrands
                    showBrands = viewModel.getShowBrands();
                }
            }
            // 0x2014 adds bit 4; hasErrorOrNoResults is a method call, and with no view model the
            // inverse is true.
            if ((dirtyFlags & 0x2014L) != 0) {

                // read !viewModel.hasErrorOrNoResults()
                hasErrorOrNoResultsInverse = (viewModel != null) ? !viewModel.hasErrorOrNoResults() : true;
            }
            if ((dirtyFlags & 0x2204L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedCategory
                    selectedCategory = viewModel.getSelectedCategory();
                }
            }
        }
        // the store state is only needed for the dropdown when the category is collapsed
        if ((dirtyFlags & 0x400000L) != 0) {

            if (viewModel != null) {
                // read viewModel.storeExpanded
                storeExpanded = viewModel.getStoreExpanded();
            }
            // The branch bookkeeping is repeated only when the store state itself is dirty.
            if ((dirtyFlags & 0x2084L) != 0) {
                if (storeExpanded) {
                    dirtyFlags |= 0x20000L | 0x200000L;
                } else {
                    dirtyFlags |= 0x10000L | 0x100000L;
                }
            }
        }
        // Example: categoryExpanded false with storeExpanded true gives true, and categoryExpanded
        // true shows the dropdown whatever storeExpanded is. The else value is never applied,
        // because the write is gated by the same mask.
        if ((dirtyFlags & 0x20c4L) != 0) {

            // read categoryExpanded ? true : storeExpanded
            dropdownVisible = categoryExpanded ? true : storeExpanded;
        } else {
            dropdownVisible = false;
        }

        // All writes come after all reads, and each is gated by the mask of the values it uses.
        if ((dirtyFlags & 0x2044L) != 0) {

            ViewBindingAdapter.setBackground(this.leftButton, categoryExpandedBackground);
            TextViewBindingAdapter.setDrawableRight(this.leftButton, categoryExpandedIcon);
        }
        // Both buttons share one ButtonClickListener; listeners and the included layouts' view
        // model are reassigned only on a full invalidation or a new view model.
        if ((dirtyFlags & 0x2004L) != 0) {

            this.leftButton.setOnClickListener(buttonClick);
            this.rightButton.setOnClickListener(buttonClick);
            this.dropdownFrame.setOnClickListener(dropdownClick);
            this.categoryLayout.setViewModel(viewModel);
            this.storeLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x2204L) != 0) {

            TextViewBindingAdapter.setText(this.leftButton, selectedCategory);
        }
        if ((dirtyFlags & 0x2084L) != 0) {

            ViewBindingAdapter.setBackground(this.rightButton, storeExpandedBackground);
            TextViewBindingAdapter.setDrawableRight(this.rightButton, storeExpandedIcon);
        }
        if ((dirtyFlags & 0x2404L) != 0) {

            TextViewBindingAdapter.setText(this.rightButton, selectedStore);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            this.dividerFrame.setVisibility(ViewBindings.toVisibility(loading));
        }
        if ((dirtyFlags & 0x2014L) != 0) {

            this.emptyFrame.setVisibility(ViewBindings.toVisibility(hasErrorOrNoResultsInverse));
        }
        if ((dirtyFlags & 0x20c4L) != 0) {

            this.dropdownFrame.setVisibility(ViewBindings.toVisibility(dropdownVisible));
        }
        if ((dirtyFlags & 0x200cL) != 0) {

            this.searchView.setVisibility(ViewBindings.toVisibility(errorInverse));
        }
        if ((dirtyFlags & 0x2804L) != 0) {

            this.titleText.setVisibility(ViewBindings.toVisibility(noResults));
        }
        // Mask 0x2000 alone means the typeface is set only on a full invalidation, never on a
        // view-model change.
        if ((dirtyFlags & 0x2000L) != 0) {

            ViewBindings.setTypefaceByName(this.titleText, "Lane_Crawford_med");
        }
        if ((dirtyFlags & 0x2104L) != 0) {

            this.filterLayout.setVisibility(ViewBindings.toVisibility(showBrands));
        }
        if ((dirtyFlags & 0x2024L) != 0) {

            this.sideIndex.setVisibility(ViewBindings.toVisibility(searchActive));
        }

        // Included bindings run last, after this binding's own views are written.
        executeBindingsOn(categoryLayout);
        executeBindingsOn(storeLayout);
    }
    // Listener Stub Implementations
    public static class DropdownClickListener implements View.OnClickListener{
        private BrandListViewModel viewModel;
        /**
         * Returning null for a null view model makes setOnClickListener remove the handler instead
         * of installing one with no view model to call.
         */
        public DropdownClickListener setViewModel(BrandListViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Relies on setViewModel having last received a non-null model, which executeBindings
            // ensures before installing this listener.
            this.viewModel.onDismissClick(view);
        }
    }
    public static class ButtonClickListener implements View.OnClickListener{
        private BrandListViewModel viewModel;
        public ButtonClickListener setViewModel(BrandListViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Both buttons reach this same handler, and the clicked view is passed through to
            // onFilterToggle.
            this.viewModel.onFilterToggle(view);
        }
    }
    /**
     * Accepts only a root view whose tag equals the layout tag string; any other tag, including
     * null, throws RuntimeException before construction.
     */
    public static BrandListPageBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_brandlist_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BrandListPageBinding(bindingComponent, view);
    }
  /* flag bit map
      0: storeLayout
      1: categoryLayout
      2: viewModel
      3: viewModel.error
      4: viewModel.hasErrorOrNoResults
      5: viewModel.searchActive
      6: viewModel.categoryExpanded
      7: viewModel.storeExpanded
      8: viewModel.showBrands
      9: viewModel.selectedCategory
      10: viewModel.selectedStore
      11: viewModel.noResults
      12: viewModel.loading
      13: all
      14 and above: branches of conditional expressions
  flag mapping end*/
}
