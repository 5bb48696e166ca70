/*
 * Binds a sign-in and register panel to a ProfileMenuPresenter. setViewModel() starts observing
 * the presenter, and its changes raise dirty bits that executeBindings() turns into view updates.
 * Both buttons share one SignInClickHandler that forwards clicks to signInOrRegister(). The
 * container's visibility follows toVisibility() of !isLoggedIn(). The message text gets the bold
 * style when getUserEmail() equals "zh" ignoring case. A full rebind also styles both buttons from
 * AppPrefs.isChineseLocale().
 */
package com.sybetia.customermobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.ViewBindings;

public class SignInRegisterBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All four views are tagged and fill slots 0 to 3, so no id table is needed.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final Button registerButton;
    public final Button signInButton;
    private final LinearLayout buttonContainer;
    public final TextView messageText;
    // variables
    private SignInClickHandler clickHandler;
    private com.sybetia.customermobile.viewmodel.ProfileMenuPresenter viewModel;
    /**
     * 0x1 means the presenter was replaced or its field 0 changed, 0x2 means field 48 changed, and
     * 0x4 means a full rebind. The value -1 lasts only until the constructor's invalidateAll().
     */
    private long dirtyFlags = -1L;

    public SignInRegisterBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.registerButton = (Button) bindings[3];
        this.registerButton.setTag(null);
        this.signInButton = (Button) bindings[2];
        this.signInButton.setTag(null);
        this.buttonContainer = (LinearLayout) bindings[0];
        this.buttonContainer.setTag(null);
        this.messageText = (TextView) bindings[1];
        this.messageText.setTag(null);
        setRootTag(root);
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
        // Only id 130 is accepted. Any other id returns false.
        boolean variableSet = true;
        switch (variableId) {
            case 130 :
                setViewModel((com.sybetia.customermobile.viewmodel.ProfileMenuPresenter) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.sybetia.customermobile.viewmodel.ProfileMenuPresenter viewModel) {
        // Moves observation in slot 0 to the new presenter, so its notifications reach
        // onFieldChange().
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(130);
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
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            // Field 48 raises only 0x2, which reaches the message style through the 0x7 mask. The
            // listeners and container wait for 0x1 or 0x4, the 0x5 mask.
            case 48: {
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
        com.sybetia.customermobile.viewmodel.ProfileMenuPresenter viewModel = this.viewModel;
        boolean viewModelUserEmailEqualsZh = false;
        java.lang.String viewModelUserEmail = null;
        SignInRegisterBinding.SignInClickHandler viewModelClickHandlerAndroidViewViewOnClickListenerViewModel = null;
        boolean viewModelNotLoggedIn = false;
        boolean viewModelIsLoggedIn = false;
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.userEmail
                    viewModelUserEmail = viewModel.getUserEmail();
                }

                // A null email yields false instead of throwing. For example, "ZH" gives true,
                // while "zh-hk" gives false, since the whole string must match.
                viewModelUserEmailEqualsZh = (viewModelUserEmail) != (null) ? viewModelUserEmail.equalsIgnoreCase("zh") : false;
            if((dirtyFlags & 0x5L) != 0) {
                // With a presenter, the one cached handler is repointed and returned. With none,
                // the listener is null, and the buttons' click listeners are cleared.
                viewModelClickHandlerAndroidViewViewOnClickListenerViewModel = (viewModel != null) ? ((clickHandler == null) ? (clickHandler = new SignInClickHandler()) : clickHandler).setViewModel(viewModel) : null;
                // read viewModel.isLoggedIn
                viewModelIsLoggedIn = viewModel != null ? viewModel.isLoggedIn() : false;
                // the sign-in buttons are shown only while signed out
                viewModelNotLoggedIn = !viewModelIsLoggedIn;
            }
        }
        // The locale is read only on a full rebind. The bold style does not follow a later locale
        // change until invalidateAll() runs again.
        if ((dirtyFlags & 0x4L) != 0) {
            com.sybetia.customermobile.utils.ViewBindings.setBoldStyle(registerButton, AppPrefs.isChineseLocale());
            com.sybetia.customermobile.utils.ViewBindings.setBoldStyle(signInButton, AppPrefs.isChineseLocale());
        }
        // Uses the same 0x5 mask that computed these values, so the views change only when the
        // values are fresh.
        if ((dirtyFlags & 0x5L) != 0) {

            this.registerButton.setOnClickListener(viewModelClickHandlerAndroidViewViewOnClickListenerViewModel);
            this.signInButton.setOnClickListener(viewModelClickHandlerAndroidViewViewOnClickListenerViewModel);
            this.buttonContainer.setVisibility(ViewBindings.toVisibility(viewModelNotLoggedIn));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on any of the three bits. A field-48 change alone (0x2) restyles only this
            // text.
            com.sybetia.customermobile.utils.ViewBindings.setBoldStyle(this.messageText, viewModelUserEmailEqualsZh);
        }
    }
    public static SignInRegisterBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other root tag, or none, raises a RuntimeException that shows the tag found.
        if (!"layout/layout_sign_in_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new SignInRegisterBinding(bindingComponent, view);
    }

    public static class SignInClickHandler implements android.view.View.OnClickListener {
        private com.sybetia.customermobile.viewmodel.ProfileMenuPresenter viewModel;
        /**
         * Returns null for a null presenter, so the caller attaches no listener. Otherwise it
         * returns this, so the result can go straight into setOnClickListener().
         */
        public SignInClickHandler setViewModel(com.sybetia.customermobile.viewmodel.ProfileMenuPresenter viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Uses the presenter last passed to setViewModel().
            this.viewModel.signInOrRegister(arg0);
        }
    }
}
