/*
 * Drives a maintenance screen from a BaseMaintenanceViewModel passed to setVariable() or
 * setViewModel(). setViewModel() observes the model in slot 0, so its change notifications reach
 * onFieldChange() and raise dirty bits for the next executeBindings() pass. Any set bit makes that
 * pass read getMaintenance() to set the root's visibility. Only a full rebind attaches the click
 * listeners and the retry button's typeface. Clicks arrive in _internalCallbackOnClick(), where
 * the callback id picks refresh(), sendEmail() or callCustomerCare() on the current model.
 */
package com.sybetia.customermobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.utils.ViewBindings;

/**
 * Binds the maintenance screen to a BaseMaintenanceViewModel. The root is shown or hidden from
 * getMaintenance(), and three clickable views forward to the view model. Dirty bits: 0x1 means the
 * view model was replaced or its field 0 changed, 0x2 means its field 119 changed, and 0x4 means a
 * full rebind.
 */
public class RefreshBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 7 hold unbound views found by id. Slots 0 to 3 are the root and the three
        // clickable views.
        sViewsWithIds.put(R.id.tv_title_maintenance, 4);
        sViewsWithIds.put(R.id.iv_maintenance_logo, 5);
        sViewsWithIds.put(R.id.tv_body_maintenance, 6);
        sViewsWithIds.put(R.id.linearLayout, 7);
    }
    // views
    public final Button retryButton;
    public final ImageView closeButton;
    public final ImageView backButton;
    public final ImageView logoImage;
    public final LinearLayout contentLayout;
    private final FrameLayout rootLayout;
    public final TextView bodyText;
    public final TextView titleText;
    // variables
    private com.sybetia.customermobile.viewmodel.BaseMaintenanceViewModel viewModel;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll() replaces this with 0x4.
     */
    private long dirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;

    public RefreshBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed slot, used for the view model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.retryButton = (Button) bindings[1];
        this.retryButton.setTag(null);
        this.closeButton = (ImageView) bindings[3];
        this.closeButton.setTag(null);
        this.backButton = (ImageView) bindings[2];
        this.backButton.setTag(null);
        this.logoImage = (ImageView) bindings[5];
        this.contentLayout = (LinearLayout) bindings[7];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bodyText = (TextView) bindings[6];
        this.titleText = (TextView) bindings[4];
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // The second argument is the id handed back to _internalCallbackOnClick(). mCallback1
        // carries 2, mCallback2 carries 3 and mCallback3 carries 1, so back reaches sendEmail(),
        // close reaches callCustomerCare() and retry reaches refresh().
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        // Only id 145 is accepted. Any other id returns false and leaves the model untouched.
        boolean variableSet = true;
        switch (variableId) {
            case 145 :
                setViewModel((com.sybetia.customermobile.viewmodel.BaseMaintenanceViewModel) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.sybetia.customermobile.viewmodel.BaseMaintenanceViewModel viewModel) {
        // Moves observation in slot 0 from the previous model to this one before storing it.
        // Passing null only stops observing.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Announces the new variable to observers of this binding before scheduling the rebind.
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sybetia.customermobile.viewmodel.BaseMaintenanceViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sybetia.customermobile.viewmodel.BaseMaintenanceViewModel ViewModel, int fieldId) {
        // Field 0 raises 0x1 and field 119 raises 0x2, and both fall inside the 0x7 mask, so
        // either one refreshes visibility. Any other field returns false and schedules nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 119: {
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
        // Stays false when no model is set, so the root's visibility is then toVisibility(false).
        boolean viewModelViewSetMaintenance = false;
        com.sybetia.customermobile.viewmodel.BaseMaintenanceViewModel viewModel = this.viewModel;
        // Every bit is in this mask, so each pass rereads getMaintenance().
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    viewModelViewSetMaintenance = viewModel.getMaintenance();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on 0x4. The callbacks read this.viewModel when clicked, so replacing
            // the model later needs no new listeners.
            this.retryButton.setOnClickListener(mCallback3);
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName((View) this.retryButton, "Lane_Crawford_bld");
            this.closeButton.setOnClickListener(mCallback2);
            this.backButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Same 0x7 mask as the read above, so the visibility always comes from the value just
            // read.
            this.rootLayout.setVisibility(ViewBindings.toVisibility(viewModelViewSetMaintenance));
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int __internalId, android.view.View callbackArg_0) {
        // Each case reads the current model at click time and does nothing when none is set.
        switch(__internalId) {
            case 1: {
                com.sybetia.customermobile.viewmodel.BaseMaintenanceViewModel viewModel = this.viewModel;

                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.refresh();
                }
                break;
            }
            case 2: {
                com.sybetia.customermobile.viewmodel.BaseMaintenanceViewModel viewModel = this.viewModel;

                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.sendEmail();
                }
                break;
            }
            case 3: {
                com.sybetia.customermobile.viewmodel.BaseMaintenanceViewModel viewModel = this.viewModel;

                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.callCustomerCare();
                }
                break;
            }
        }
    }
    public static RefreshBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other root tag, or none, raises a RuntimeException that shows the tag found.
        if (!"layout/layout_refresh_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new RefreshBinding(bindingComponent, view);
    }
    
}
