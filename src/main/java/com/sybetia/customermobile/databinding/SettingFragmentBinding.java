/*
 * Binds the settings layout to an AppVersionPresenter, showing the presenter's version name
 * through a formatted string resource in versionText. setViewModel and the presenter's property
 * changes set bits in dirtyFlags under the instance lock. executeBindings takes a snapshot of the
 * bits, clears them, and rebuilds the text when any bit was set. settingRecyclerView is only
 * located by id and exposed for other code to fill, and bind checks the root's layout tag before
 * constructing.
 */
package com.sybetia.customermobile.databinding;

import android.view.View;

import com.sybetia.customermobile.R;

public class SettingFragmentBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the recycler's id to slot 2 of the bindings array, so it is found by id rather than
        // by tag.
        sViewsWithIds.put(R.id.rv_setting, 2);
    }

    /**
     * Bits: 0x1 is the presenter, 0x2 is presenter field 5, and 0x4 is a full invalidate; the
     * constructor's invalidateAll replaces the -1.
     */
    private long dirtyFlags = -1;
    private final android.widget.LinearLayout container;
    public final android.support.v7.widget.RecyclerView settingRecyclerView;
    public final android.widget.TextView versionText;

    private com.sybetia.customermobile.viewmodel.AppVersionPresenter viewModel;

    public SettingFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Three slots: 0 (root container) and 1 (versionText) are found by binding tag and have
        // those tags cleared; 2 (the recycler) is found by id and keeps its tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.settingRecyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.versionText = (android.widget.TextView) bindings[1];
        this.versionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 145 :
                setViewModel((com.sybetia.customermobile.viewmodel.AppVersionPresenter) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(com.sybetia.customermobile.viewmodel.AppVersionPresenter viewModel) {
        // Re-points the observation of local field 0 at the new presenter, so its changes reach
        // onChangeViewModel.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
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
                return onChangeViewModel((com.sybetia.customermobile.viewmodel.AppVersionPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sybetia.customermobile.viewmodel.AppVersionPresenter viewModel, int fieldId) {
        switch (fieldId) {
            // Field 5 sets 0x2 and field 0 (every property) sets 0x1. Both lead to the same text
            // refresh, because the mask in executeBindings covers all bits.
            case 5 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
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
        java.lang.String viewModelVersionName = null;
        java.lang.String appVersionVersionText = null;
        android.content.res.Resources versionTextResources = null;
        com.sybetia.customermobile.viewmodel.AppVersionPresenter viewModel = this.viewModel;
        // 0x7 covers all three bits, so any pending change re-reads the version name and
        // re-formats the whole string.
        if ((dirtyFlags & 0x7L) != 0) {

                // With no presenter, viewModelVersionName stays null and is still passed as the
                // format argument.
                if (viewModel != null) {
                    // read viewModel.versionName
                    viewModelVersionName = viewModel.getVersionName();
                }
                // The Resources are taken from versionText itself on every pass, so the string
                // follows that view's current configuration.
                versionTextResources = this.versionText.getResources();
                // read @string/app_version
                appVersionVersionText = versionTextResources.getString(R.string.app_version, viewModelVersionName);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, appVersionVersionText);
        }
    }
    public static SettingFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root from another layout has a different tag; the mismatch throws a RuntimeException
        // naming the tag found.
        if (!"layout/fragment_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SettingFragmentBinding(bindingComponent, view);
    }
}
