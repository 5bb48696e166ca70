/*
 * Binds the free-text search pager layout to a FreeTextSearchViewModel. searchContainer's
 * visibility follows getVisible(), emptyLayout's visibility follows getLoading(), and a click on
 * searchButton goes to onSearchClick. Property changes set bits in mDirtyFlags through
 * onFieldChange: 0x1 for the view model, 0x2 for field id 120, 0x4 for field id 113 and 0x8 for a
 * full rebind. executeBindings takes and clears those bits and updates only the matching views,
 * while tabLayout and viewPager are looked up once and carry no bindings.
 */
package com.sybetia.customermobile.databinding;

import android.view.View;

import com.sybetia.customermobile.R;

public class FreeTextSearchPagerBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the tab layout and the pager are found by id, filling slots 4 and 5 of the six-slot
     * array; the other four views are found by their layout tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tl_free_text_search, 4);
        sViewsWithIds.put(R.id.vp_free_text_search, 5);
    }
    // views
    public final android.widget.LinearLayout searchContainer;
    private final android.widget.FrameLayout headerFrame;
    private final android.widget.LinearLayout emptyLayout;
    private final android.widget.Button searchButton;
    public final android.support.design.widget.TabLayout tabLayout;
    public final android.support.v4.view.ViewPager viewPager;
    // variables
    private com.sybetia.customermobile.viewmodel.FreeTextSearchViewModel viewModel;
    // bits of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;
    // listeners
    private OnClickListenerImpl viewModelSearchClickListener;

    public FreeTextSearchPagerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, slot 0, holds the view model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.searchContainer = (android.widget.LinearLayout) bindings[3];
        this.searchContainer.setTag(null);
        this.headerFrame = (android.widget.FrameLayout) bindings[0];
        this.headerFrame.setTag(null);
        this.emptyLayout = (android.widget.LinearLayout) bindings[1];
        this.emptyLayout.setTag(null);
        this.searchButton = (android.widget.Button) bindings[2];
        this.searchButton.setTag(null);
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[4];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask in executeBindings, so this bit alone refreshes all
                // three bound views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 145 :
                setViewModel((com.sybetia.customermobile.viewmodel.FreeTextSearchViewModel) variable);
                break;
            default :
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.sybetia.customermobile.viewmodel.FreeTextSearchViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x1 is part of all three view masks, so a new view model refreshes both visibilities
            // and the click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sybetia.customermobile.viewmodel.FreeTextSearchViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sybetia.customermobile.viewmodel.FreeTextSearchViewModel ViewModel, int fieldId) {
        // Field id 120 marks 0x2 and field id 113 marks 0x4; any other id returns false and causes
        // no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 120: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 113: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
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
        boolean viewModelVisible = false;
        com.sybetia.customermobile.viewmodel.FreeTextSearchViewModel viewModel = this.viewModel;
        boolean viewModelLoading;
        OnClickListenerImpl viewModelSearchClick;

        // 0xf covers all four bits.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0x9 is the view-model bit or the full-rebind bit. With a null view model the
            // listener is null, and setOnClickListener below removes any earlier one, so onClick
            // never runs against a null value.
            if ((dirtyFlags & 0x9L) != 0 && viewModel != null) {
                // the listener instance is created once and reused
                OnClickListenerImpl listener;
                if (viewModelSearchClickListener == null) {
                    listener = new OnClickListenerImpl();
                    viewModelSearchClickListener = listener;
                } else {
                    listener = viewModelSearchClickListener;
                }
                viewModelSearchClick = listener.updateViewModel(viewModel);
            } else {
                viewModelSearchClick = null;
            }
            if ((dirtyFlags & 0xdL) != 0 && viewModel != null) {
                // With no matching bit, viewModelVisible stays false, but it is read only under
                // the same 0xd mask, so that default never reaches a view.
                viewModelVisible = viewModel.getVisible();
            }
            if ((dirtyFlags & 0xbL) != 0 && viewModel != null) {
                viewModelLoading = viewModel.getLoading();
            } else {
                viewModelLoading = false;
            }
        } else {
            viewModelVisible = false;
            viewModelSearchClick = null;
            viewModelLoading = false;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.searchContainer.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(viewModelVisible));
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // For example, a change with field id 120 sets 0x2 and passes only the 0xb mask, so
            // getLoading() is read and just emptyLayout's visibility changes.
            this.emptyLayout.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(viewModelLoading));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.searchButton.setOnClickListener(viewModelSearchClick);
        }
    }
    public static FreeTextSearchPagerBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_free_text_search_pager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FreeTextSearchPagerBinding(bindingComponent, view);
    }
    /**
     * Holds the most recent view model handed to updateViewModel. For a null view model it returns
     * null, so the caller clears the button's listener instead of keeping one that would
     * dereference null in onClick.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.sybetia.customermobile.viewmodel.FreeTextSearchViewModel value;
        public OnClickListenerImpl updateViewModel(com.sybetia.customermobile.viewmodel.FreeTextSearchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // value is read at click time, so after updateViewModel the click goes to the newest
            // view model.
            this.value.onSearchClick(view);
        }
    }
}
