/*
 * Wraps the inspiration screen's root scroll view and its inner LinearLayout so callers can reach
 * inspirationLayout, and holds a PlaceholderViewModel reference that no view binding reads.
 * setViewModel only stores that reference, and executeBindings only clears the pending bits, so no
 * view-model value reaches a view.
 */
package com.sybetia.customermobile.databinding;

import android.view.View;

import com.sybetia.customermobile.R;

public class InspirationFragmentBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only inspirationLayout is found by id, in slot 1; the root scroll view fills slot 0
        // through its layout tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_inspiration, 1);
    }
    // views
    public final android.widget.LinearLayout inspirationLayout;
    private final android.widget.ScrollView scrollView;
    // variables
    private com.sybetia.customermobile.viewmodel.PlaceholderViewModel viewModel;
    // bits of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;

    public InspirationFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot is reserved; setViewModel does not call updateRegistration to fill
        // it.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.inspirationLayout = (android.widget.LinearLayout) bindings[1];
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, which executeBindings simply clears.
                mDirtyFlags = 0x2L;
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
        // Id 145 is routed to setViewModel; any other id returns false, and a value of the wrong
        // type throws ClassCastException.
        boolean variableSet = true;
        switch (variableId) {
            case 145 :
                setViewModel((com.sybetia.customermobile.viewmodel.PlaceholderViewModel) variable);
                break;
            default :
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.sybetia.customermobile.viewmodel.PlaceholderViewModel ViewModel) {
        // Stores the reference only: it sets no dirty bit, requests no rebind and registers no
        // listener, so calling it changes no view.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sybetia.customermobile.viewmodel.PlaceholderViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sybetia.customermobile.viewmodel.PlaceholderViewModel ViewModel, int fieldId) {
        // Field id 0 sets 0x1 and reports a change; any other id returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the pending bits so that hasPendingBindings returns false; no view is updated
        // here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static InspirationFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a root view whose tag is not this layout's tag; a null tag fails the check as
        // well.
        if (!"layout/fragment_inspiration_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InspirationFragmentBinding(bindingComponent, view);
    }
}
