/*
 * Binds the brand category tab fragment's views to a BrandCategoryViewModel. The constructor
 * collects views from an 8-slot bindings array, including the included refresh layout's binding in
 * slot 4, and invalidateAll marks everything dirty. setViewModel and property notifications from
 * the view model set separate bits in mDirtyFlags. executeBindings tests masks of those bits, so
 * each property change touches only its own views: the category name sets the title text,
 * getLoading the brand list container, and isLoading2 the title and tab visibility. The view model
 * is also handed to the refresh binding, which is executed last.
 */
package com.sybetia.customermobile.databinding;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.utils.ViewBindings;
import com.sybetia.customermobile.viewmodel.BrandCategoryViewModel;
import com.sybetia.customermobile.views.StickyLayout;
import com.lb.auto_fit_textview.AutoResizeTextView;

public class FragmentBrandCategoryTabBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    private static final android.util.SparseIntArray VIEWS_WITH_IDS;

    static {
        // Slot 0, the root FrameLayout, includes layout_refresh, and that layout's binding is
        // stored in slot 4.
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        INCLUDES.setIncludes(0,
                new String[]{"layout_refresh"},
                new int[]{4},
                new int[]{R.layout.layout_refresh});
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        // Views without expressions still get slots 5 to 7, so the constructor can read them from
        // the bindings array.
        VIEWS_WITH_IDS.put(R.id.snl, 5);
        VIEWS_WITH_IDS.put(R.id.id_stickynavlayout_topview, 6);
        VIEWS_WITH_IDS.put(R.id.brand_category_view_pager, 7);
    }

    public final LinearLayout brandListContainer;
    public final ViewPager brandViewPager;
    public final RefreshBinding refreshLayout;
    public final TabLayout tabLayout;
    public final AutoResizeTextView titleText;
    public final RelativeLayout stickyTopView;
    public final StickyLayout stickyNavLayout;
    private final FrameLayout rootFrame;
    // dirty flag bits: 0x1 included layout, 0x2 view model, 0x4/0x8/0x10 view model properties, 0x20 invalidate all
    private long mDirtyFlags = -1;
    private BrandCategoryViewModel mViewModel;

    public FragmentBrandCategoryTabBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable local fields: 0 for the refresh binding and 1 for the view model.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS);
        this.titleText = (AutoResizeTextView) bindings[1];
        this.titleText.setTag(null);
        this.tabLayout = (TabLayout) bindings[2];
        this.tabLayout.setTag(null);
        this.brandViewPager = (ViewPager) bindings[7];
        this.stickyTopView = (RelativeLayout) bindings[6];
        this.refreshLayout = (RefreshBinding) bindings[4];
        setContainedBinding(this.refreshLayout);
        this.brandListContainer = (LinearLayout) bindings[3];
        this.brandListContainer.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.stickyNavLayout = (StickyLayout) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentBrandCategoryTabBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_brand_category_tab_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBrandCategoryTabBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings, so it alone forces a full rebind,
            // including the typeface setup that only this bit triggers.
            this.mDirtyFlags = 0x20L;
        }
        this.refreshLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.refreshLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only variable id 145 is accepted; any other id returns false.
            case 145:
                setViewModel((BrandCategoryViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(BrandCategoryViewModel ViewModel) {
        // Registers the view model as local field 1, so its property notifications reach
        // onViewModelChanged.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onRefreshChanged((RefreshBinding) object, fieldId);
            case 1:
                return onViewModelChanged((BrandCategoryViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onRefreshChanged(RefreshBinding refresh, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onViewModelChanged(BrandCategoryViewModel ViewModel, int fieldId) {
        // Each property id sets its own bit: 36 sets 0x4 (title text), 129 sets 0x8 (title and tab
        // visibility), and 113 sets 0x10 (brand list visibility); 0 means the whole object
        // changed.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 36: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 129: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 113: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a change made during this pass
        // schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        BrandCategoryViewModel viewModel = mViewModel;
        boolean brandListVisible = false;
        String categoryTitle = null;
        boolean categoryHeaderVisible = false;
        int brandListContainerVisibility = 0;

        // 0x3e is every bit except the refresh-layout bit 0x1. For example, a property-36 change
        // gives 0x4, which passes 0x3e and 0x26 but not 0x32 or 0x2a, so only the title text is
        // re-read and set.
        if ((dirtyFlags & 0x3eL) != 0) {

            if ((dirtyFlags & 0x26L) != 0 && viewModel != null) {
                categoryTitle = viewModel.getCategoryName();
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // A null view model leaves brandListVisible false, so the container gets
                    // toVisibility(false).
                    brandListVisible = viewModel.getLoading();
                }
                brandListContainerVisibility = ViewBindings.toVisibility(brandListVisible);
            }
            if ((dirtyFlags & 0x2aL) != 0 && viewModel != null) {
                categoryHeaderVisible = viewModel.isLoading2();
            }
        }

        if ((dirtyFlags & 0x26L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, categoryTitle);
        }
        // Only invalidateAll sets 0x20, so the typeface is applied on the first pass and after
        // later full invalidations, never on property changes.
        if ((dirtyFlags & 0x20L) != 0) {

            ViewBindings.setTypefaceByName((View) this.titleText, "Lane_Crawford_bld");
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // Title and tabs share one visibility value, so they show or hide together.
            int categoryHeaderVisibility = ViewBindings.toVisibility(categoryHeaderVisible);

            this.titleText.setVisibility(categoryHeaderVisibility);
            this.tabLayout.setVisibility(categoryHeaderVisibility);
        }
        // 0x22 means the view model was replaced or everything was invalidated; a property change
        // alone does not hand the view model to the refresh binding again.
        if ((dirtyFlags & 0x22L) != 0) {

            // read refresh.viewModel = viewModel;
            this.refreshLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.brandListContainer.setVisibility(brandListContainerVisibility);
        }

        // The refresh binding runs on every pass, after it has received the current view model
        // above.
        executeBindingsOn(this.refreshLayout);
    }
}
