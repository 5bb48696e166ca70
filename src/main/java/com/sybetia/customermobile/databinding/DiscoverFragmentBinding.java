/*
 * Binds a discover screen layout, which holds a tab bar, a view pager and an included refresh
 * layout, to a MaintenanceViewModel. setViewModel and onFieldChange set bits in dirtyFlags under a
 * lock, then request a rebind. executeBindings snapshots and clears those bits, passes the view
 * model to the included refresh binding and sets the content layout's visibility from the loading
 * flag. It then runs the included binding, and bind checks the root view tag before constructing.
 */
package com.sybetia.customermobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.utils.ViewBindings;
import com.sybetia.customermobile.viewmodel.MaintenanceViewModel;

public class DiscoverFragmentBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 (the root frame) contains the included refresh layout at slot 2; the tab layout
        // and pager are found by id in slots 3 and 4.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"layout_refresh"},
            new int[] {2},
            new int[] { R.layout.layout_refresh});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.discover_tab_layout, 3);
        sViewsWithIds.put(R.id.discover_view_pager, 4);
    }
    // views
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final RefreshBinding refreshLayout;
    public final LinearLayout contentLayout;
    // variables
    private MaintenanceViewModel viewModel;
    private final FrameLayout rootFrame;
    // runtime
    private long dirtyFlags = 0xffffffffffffffffL;

    public DiscoverFragmentBinding(DataBindingComponent bindingComponent, View rootView) {
        // The 2 passed here matches the two local fields in onFieldChange: the refresh binding (0)
        // and the view model (1).
        super(bindingComponent, rootView, 2);
        Object[] bindings = mapBindings(bindingComponent, rootView, 5, sIncludes, sViewsWithIds);
        this.tabLayout = (TabLayout) bindings[3];
        this.viewPager = (ViewPager) bindings[4];
        this.refreshLayout = (RefreshBinding) bindings[2];
        setContainedBinding(this.refreshLayout);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 3 ('all') is set, and every mask in executeBindings includes it, so the
            // next pass writes everything.
            dirtyFlags = 0x8L;
        }
        refreshLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (refreshLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
        case 145 :
            setViewModel((MaintenanceViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(MaintenanceViewModel viewModel) {
        // Registering under local id 1 routes view-model property changes to onFieldChange case 1;
        // bit 1 then refreshes both the refresh layout's view model and the visibility.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRefreshLayout((RefreshBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((MaintenanceViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRefreshLayout(RefreshBinding refreshLayout, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModel(MaintenanceViewModel viewModel, int fieldId) {
        // Field id 113 sets bit 2 (loading), id 0 sets bit 1 as if the view model were replaced,
        // and other ids return false.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            case 113 :
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps changes that arrive during the pass for the
        // next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean loading = false;
        com.sybetia.customermobile.viewmodel.MaintenanceViewModel viewModel = this.viewModel;


        // 0xe is bits 1, 2 and 3, so loading is re-read when the view model, its loading property
        // or everything is dirty; a null view model leaves loading false.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    loading = viewModel.getLoading();
                }
        }
        // 0xa leaves out bit 2, so a loading change alone does not pass the view model to the
        // refresh layout again.
        if ((dirtyFlags & 0xaL) != 0) {

            this.refreshLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.contentLayout.setVisibility(ViewBindings.toVisibility(loading));
        }

        // The included refresh binding runs after this binding's own update.
        executeBindingsOn(refreshLayout);
    }
    /**
     * Any root tag other than the layout tag string, including null, throws RuntimeException
     * instead of binding.
     */
    public static DiscoverFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_discover_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DiscoverFragmentBinding(bindingComponent, view);
    }
  /* flag bit map
      0: refreshLayout
      1: viewModel
      2: viewModel.loading
      3: all
  flag mapping end*/
}
