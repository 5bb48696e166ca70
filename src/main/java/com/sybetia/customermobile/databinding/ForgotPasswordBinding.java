/*
 * Binds the forgot-password screen to a ForgotPasswordViewModel and passes a ConnectivityViewModel
 * to the included no-internet warning. The model's email, button text, busy, submitted and
 * link-sent values each own a bit in mDirtyFlags, which onFieldChange sets. executeBindings
 * snapshots and clears the bits, reads only the flagged getters and updates the text and
 * visibility of the matching views. Typing in emailField flows back into the model through an
 * inverse listener. The included toolbar and warning bindings are invalidated, checked for pending
 * work and executed with this one.
 */
package com.sybetia.customermobile.databinding;

import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.viewmodel.ConnectivityViewModel;
import com.sybetia.customermobile.viewmodel.ForgotPasswordViewModel;
import com.sybetia.customermobile.views.BlackUnderlineEditText;

public class ForgotPasswordBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots. Tagged views take slots 1 to 8, and the toolbar and no-internet warning
        // are included in the root at slots 9 and 10. Two id-only layouts take slots 11 and 12.
        sIncludes = new IncludedLayouts(13);
        sIncludes.setIncludes(0,
                new String[] {"toolbar_main", "layout_no_internet_warning"},
                new int[] {9, 10},
                new int[] {R.layout.toolbar_main, R.layout.layout_no_internet_warning});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_email, 11);
        sViewsWithIds.put(R.id.ll_message, 12);
    }
    // views
    public final Button submitButton;
    public final BlackUnderlineEditText emailField;
    public final NoInternetWarningBinding noInternetWarning;
    public final LinearLayout llEmail;
    public final LinearLayout linkSentLayout;
    public final LinearLayout llMessage;
    private final RelativeLayout mboundView0;
    public final TextInputLayout emailLayout;
    public final ToolbarMainBinding toolbarMain;
    public final TextView emailErrorText;
    public final TextView messageText;
    public final TextView mboundView6;
    public final TextView mboundView5;
    // variables
    private ConnectivityViewModel mToolbarViewModel;
    private ForgotPasswordViewModel mViewModel;
    // listeners
    private InverseBindingListener etEmailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the edited email text into the model; with no view model set, the edit is not
            // stored.
            String viewModelEmail = TextViewBindingAdapter.getTextString(emailField);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ForgotPasswordViewModel viewModel = mViewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setEmail(viewModelEmail);
            }
        }
    };
    // State
    private long mDirtyFlags = -1L;

    public ForgotPasswordBinding(DataBindingComponent bindingComponent, View root) {
        // Four local field ids, matching the cases in onFieldChange: 0 warning binding, 1 toolbar
        // view model, 2 toolbar binding, 3 view model.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.submitButton = (Button) bindings[7];
        this.submitButton.setTag(null);
        this.emailField = (BlackUnderlineEditText) bindings[2];
        this.emailField.setTag(null);
        this.noInternetWarning = (NoInternetWarningBinding) bindings[10];
        // Links the warning binding to this one; executeBindings later runs it through
        // executeBindingsOn.
        setContainedBinding(this.noInternetWarning);
        this.llEmail = (LinearLayout) bindings[11];
        this.linkSentLayout = (LinearLayout) bindings[8];
        this.linkSentLayout.setTag(null);
        this.llMessage = (LinearLayout) bindings[12];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emailLayout = (TextInputLayout) bindings[1];
        this.emailLayout.setTag(null);
        this.toolbarMain = (ToolbarMainBinding) bindings[9];
        setContainedBinding(this.toolbarMain);
        this.emailErrorText = (TextView) bindings[3];
        this.emailErrorText.setTag(null);
        this.messageText = (TextView) bindings[4];
        this.messageText.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the full-bind bit. Every read mask and the setup block include it, so a
                // full bind refreshes every model-driven view and attaches the watcher.
                mDirtyFlags = 0x200L;
        }
        toolbarMain.invalidateAll();
        noInternetWarning.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarMain.hasPendingBindings()) {
            return true;
        }
        if (noInternetWarning.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 40 and 145 select the two variables, and any other id returns false. A value of the
        // wrong class fails the cast.
        switch (variableId) {
            // variable id of the toolbar view model
            case 40 :
                setToolbarViewModel((ConnectivityViewModel) variable);
                break;
            // variable id of the view model
            case 145 :
                setViewModel((ForgotPasswordViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setToolbarViewModel(ConnectivityViewModel ToolbarViewModel) {
        // Registered under local id 1, so connectivity changes set bit 0x2. That bit re-applies
        // this model to noInternetWarning; toolbarMain is not given it here.
        updateRegistration(1, ToolbarViewModel);
        this.mToolbarViewModel = ToolbarViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public void setViewModel(ForgotPasswordViewModel ViewModel) {
        // Bit 0x8 is in every model read mask, so a new model re-reads all five fields on the next
        // bind.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 1 and 3 come from the two setters above; ids 0 and 2 are handled as the included
        // bindings.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutNoInternet((NoInternetWarningBinding) object, fieldId);
            case 1 :
                return onChangeToolbarViewModel((ConnectivityViewModel) object, fieldId);
            case 2 :
                return onChangeToolbarMain((ToolbarMainBinding) object, fieldId);
            case 3 :
                return onChangeViewModel((ForgotPasswordViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutNoInternet(NoInternetWarningBinding LayoutNoInternet, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x1 is tested by no mask in executeBindings; the warning is refreshed by
                    // executeBindingsOn on every pass.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeToolbarViewModel(ConnectivityViewModel ToolbarViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeToolbarMain(ToolbarMainBinding ToolbarMain, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x4 is likewise never tested; toolbarMain is rebound through
                    // executeBindingsOn.
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    // field ids: 0 = whole view model, 10 = button text, 25 = email,
    // 63 = busy, 95 = submitted, 113 = link sent
    private boolean onChangeViewModel(ForgotPasswordViewModel ViewModel, int fieldId) {
        // Each field sets its own bit: 10 sets 0x80, 25 sets 0x20, 63 sets 0x40, 95 sets 0x10 and
        // 113 sets 0x100. Field 0 sets 0x8, which every read mask includes, so a whole-model
        // change re-reads every field.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 10: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 25: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 63: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 95: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 113: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean viewModelSubmitted = false;
        boolean viewModelBusy = false;
        java.lang.String viewModelButtonText = null;
        boolean viewModelLinkSent = false;
        java.lang.String viewModelEmail = null;
        synchronized(this) {
            // Snapshot and reset under the lock; bits set by changes during this pass remain for
            // the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.submitted==false
        boolean viewModelSubmitted2 = false;
        ConnectivityViewModel toolbarViewModel = mToolbarViewModel;
        // viewModel
        ForgotPasswordViewModel viewModel = mViewModel;

        // 0x3f8 covers bits 0x8 through 0x200, the ones that need a model read. The connectivity
        // and included-binding bits skip all reads.
        if ((dirtyFlags & 0x3f8L) != 0) {
                if ((dirtyFlags & 0x288L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.buttonText
                            viewModelButtonText = viewModel.getButtonText();
                        }
                }
                if ((dirtyFlags & 0x228L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.email
                            viewModelEmail = viewModel.getEmail();
                        }
                }
                if ((dirtyFlags & 0x248L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.busy
                            viewModelBusy = viewModel.getBusy();
                        }
                }
                if ((dirtyFlags & 0x308L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.linkSent
                            viewModelLinkSent = viewModel.getLinkSent();
                        }
                }
                // 0x218 combines the full-bind, whole-model and submitted bits. Submitted is read
                // together with its negation. With no view model, submitted stays false and its
                // negation is true.
                if ((dirtyFlags & 0x218L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.submitted
                        viewModelSubmitted = viewModel.getSubmitted();
                    }

                    // read viewModel.submitted==false
                    viewModelSubmitted2 = viewModelSubmitted == false;
                }
        }
        if ((dirtyFlags & 0x288L) != 0) {
            TextViewBindingAdapter.setText(this.submitButton, viewModelButtonText);
        }
        // One-time setup on a full bind: the bold style from the locale check, the fixed typefaces
        // and the email text watcher.
        if ((dirtyFlags & 0x200L) != 0) {
            com.sybetia.customermobile.utils.ViewBindings.setBoldStyle(this.submitButton, com.sybetia.customermobile.utils.AppPrefs.isChineseLocale());
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName((View) this.emailField, "Lane_Crawford_reg");
            TextViewBindingAdapter.setTextWatcher(this.emailField, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etEmailandroidTextAttrChanged);
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.emailLayout, "Lane_Crawford_reg");
        }
        if ((dirtyFlags & 0x228L) != 0) {
            TextViewBindingAdapter.setText(this.emailField, viewModelEmail);
        }
        // Bit 0x2 or a full bind hands the current connectivity model to the warning, even when
        // that model is null.
        if ((dirtyFlags & 0x202L) != 0) {
            this.noInternetWarning.setWarningModel(toolbarViewModel);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.linkSentLayout.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(viewModelLinkSent));
        }
        // The four views form two groups driven by opposite values. Example: with submitted true,
        // emailLayout and messageText get toVisibility(false), and emailErrorText and mboundView5
        // get toVisibility(true).
        if ((dirtyFlags & 0x218L) != 0) {
            this.emailLayout.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(viewModelSubmitted2));
            this.emailErrorText.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(viewModelSubmitted));
            this.messageText.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(viewModelSubmitted2));
            this.mboundView5.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(viewModelSubmitted));
        }
        if ((dirtyFlags & 0x248L) != 0) {
            this.mboundView6.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(viewModelBusy));
        }
        // The included bindings run last, on every pass, whatever bits were set.
        executeBindingsOn(toolbarMain);
        executeBindingsOn(noInternetWarning);
    }
    public static ForgotPasswordBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying exactly this layout tag is accepted; anything else throws before
        // any cast is made.
        if (!"layout/activity_forgot_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ForgotPasswordBinding(bindingComponent, view);
    }
}
