/*
 * Shows a ProfileMenuPresenter's full name in a single text view. setViewModel() observes the
 * presenter in slot 0, and its field-0 changes raise 0x1, while invalidateAll() raises 0x2.
 * executeBindings() reacts to either bit by reading getFullName() and passing it to
 * TextViewBindingAdapter.setText(). Replacing the presenter, a change it announces and a full
 * rebind therefore each refresh the name.
 */
package com.sybetia.customermobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StaffInfoBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both views are tagged and fill slots 0 and 1, so no id table is needed.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final TextView staffNameText;
    // variables
    private com.sybetia.customermobile.viewmodel.ProfileMenuPresenter viewModel;
    /**
     * 0x1 means the presenter was replaced or its field 0 changed, and 0x2 means a full rebind.
     * The value -1 lasts only until the constructor's invalidateAll().
     */
    private long dirtyFlags = -1L;

    public StaffInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.staffNameText = (TextView) bindings[1];
        this.staffNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // Only id 131 is accepted. Any other id returns false.
        boolean variableSet = true;
        switch (variableId) {
            case 131 :
                setViewModel((com.sybetia.customermobile.viewmodel.ProfileMenuPresenter) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.sybetia.customermobile.viewmodel.ProfileMenuPresenter viewModel) {
        // Moves observation in slot 0 to the new presenter. Passing null only stops observing.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sybetia.customermobile.viewmodel.ProfileMenuPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sybetia.customermobile.viewmodel.ProfileMenuPresenter ViewModel, int fieldId) {
        // Only field 0 raises a bit. Any other field id returns false and causes no pass.
        switch (fieldId) {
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
        // Stays null when no presenter is set, so setText() then receives null.
        java.lang.String viewModelFullName = null;
        com.sybetia.customermobile.viewmodel.ProfileMenuPresenter viewModel = this.viewModel;
        // Both checks share the 0x3 mask, which covers every bit this binding sets.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.fullName
                    viewModelFullName = viewModel.getFullName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.staffNameText, viewModelFullName);
        }
    }
    public static StaffInfoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other root tag, or none, raises a RuntimeException that shows the tag found.
        if (!"layout/layout_staff_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new StaffInfoBinding(bindingComponent, view);
    }

}
