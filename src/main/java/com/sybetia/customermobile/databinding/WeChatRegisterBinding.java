/*
 * Connects the WeChat registration screen to a WeChatRegisterViewModel held as observed local
 * field 0. Eight dirty bits track the view model itself, six property-change ids and a full
 * invalidation. executeBindings reads only the getters whose masks the pending bits hit and pushes
 * each value to its view, while four inverse listeners write user edits back through the matching
 * setters. Full passes also install those listeners and choose fonts, bold style and the label
 * text size from the locale. Taps on the register button go through _internalCallbackOnClick.
 */
package com.sybetia.customermobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.ViewBindings;
import com.sybetia.customermobile.viewmodel.WeChatRegisterViewModel;
import com.sybetia.customermobile.views.BlackUnderlineEditText;

/**
 * Binds fragment_we_chat_register to a WeChatRegisterViewModel. Two-way pairs are agreeCheckBox
 * with termsAccepted, emailInput with verificationCode, passwordInput with phoneNumber and
 * confirmInput with displayName. termsErrorLabel takes its text from buttonText and its
 * visibility from isLoading. The register button calls registerNow().
 */
public class WeChatRegisterBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These five views carry no expressions, so they are found by resource id into slots 11 to
        // 15 and their tags are left alone.
        sViewsWithIds.put(R.id.spinner_title, 11);
        sViewsWithIds.put(R.id.et_fake_focus, 12);
        sViewsWithIds.put(R.id.rl_disagree_terms_conditions, 13);
        sViewsWithIds.put(R.id.tv_disagree_terms_conditions, 14);
        sViewsWithIds.put(R.id.wv_terms_conditions, 15);
    }
    
    public final Button registerButton;
    
    public final CheckBox agreeCheckBox;
    
    public final EditText fakeFocusEdit;
    public final TextInputLayout nameInputLayout;
    public final BlackUnderlineEditText emailInput;
    public final TextInputLayout emailInputLayout;
    public final TextInputLayout passwordInputLayout;
    public final LinearLayout termsLayout;
    public final AppCompatSpinner countrySpinner;
    public final TextView termsLabel;
    public final TextView fontSizeLabel;
    // variables
    private WeChatRegisterViewModel viewModel;
    // listeners
    private final View.OnClickListener registerClickListener;
    // writes the check box state back to the view model
    private InverseBindingListener agreeCheckBoxCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = WeChatRegisterBinding.this.agreeCheckBox.isChecked();
            WeChatRegisterViewModel viewModel = WeChatRegisterBinding.this.viewModel;
            // The listener reads this.viewModel on each toggle. With no view model set, the new
            // checked state is not stored anywhere.
            if (viewModel != null) {
                viewModel.setTermsAccepted(checked);
            }
        }
    };
    // writes the email input's text back to the view model
    private InverseBindingListener emailInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(WeChatRegisterBinding.this.emailInput);
            WeChatRegisterViewModel viewModel = WeChatRegisterBinding.this.viewModel;
            // Same null rule: with no view model, the edit is not written anywhere.
            if (viewModel != null) {
                viewModel.setVerificationCode(text);
            }
        }
    };
    // writes the password input's text back to the view model
    private InverseBindingListener passwordInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(WeChatRegisterBinding.this.passwordInput);
            WeChatRegisterViewModel viewModel = WeChatRegisterBinding.this.viewModel;
            // Same null rule as the other inverse listeners; the text goes to setPhoneNumber.
            if (viewModel != null) {
                viewModel.setPhoneNumber(text);
            }
        }
    };
    // writes the confirm input's text back to the view model
    private InverseBindingListener confirmInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(WeChatRegisterBinding.this.confirmInput);
            WeChatRegisterViewModel viewModel = WeChatRegisterBinding.this.viewModel;
            // Same null rule; the text goes to setDisplayName.
            if (viewModel != null) {
                viewModel.setDisplayName(text);
            }
        }
    };
    public final ScrollView scrollContainer;
    public final BlackUnderlineEditText passwordInput;
    public final BlackUnderlineEditText confirmInput;
    /**
     * Private, so outside code cannot reach it; its text and visibility change only through the
     * buttonText and isLoading bindings.
     */
    private final TextView termsErrorLabel;
    public final WebView termsWebView;
    /**
     * Starts at -1, so a rebind is pending before the first pass. The bits are: 0x1 for the view
     * model, 0x2 for field 82, 0x4 for field 81, 0x8 for field 135, 0x10 for field 35, 0x20 for
     * field 54, 0x40 for field 91 and 0x80 for full invalidation.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x80 is set, but every read mask below includes 0x80, so a full pass
                // re-reads all six getters and reruns the setup block.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public WeChatRegisterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Sixteen slots, with scrollContainer at 0 as the root and slots 11 to 15 found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.registerButton = (Button) bindings[10];
            this.registerButton.setTag(null);
        this.agreeCheckBox = (CheckBox) bindings[9];
            this.agreeCheckBox.setTag(null);
        this.fakeFocusEdit = (EditText) bindings[12];
        this.emailInput = (BlackUnderlineEditText) bindings[6];
            this.emailInput.setTag(null);
        this.passwordInput = (BlackUnderlineEditText) bindings[8];
            this.passwordInput.setTag(null);
        this.confirmInput = (BlackUnderlineEditText) bindings[4];
            this.confirmInput.setTag(null);
        this.termsErrorLabel = (TextView) bindings[2];
            this.termsErrorLabel.setTag(null);
        this.termsLayout = (LinearLayout) bindings[13];
        this.termsWebView = (WebView) bindings[15];
        this.countrySpinner = (AppCompatSpinner) bindings[11];
        this.scrollContainer = (ScrollView) bindings[0];
        this.scrollContainer.setTag(null);
        this.nameInputLayout = (TextInputLayout) bindings[5];
        this.nameInputLayout.setTag(null);
        this.emailInputLayout = (TextInputLayout) bindings[7];
        this.emailInputLayout.setTag(null);
        this.passwordInputLayout = (TextInputLayout) bindings[3];
        this.passwordInputLayout.setTag(null);
        this.termsLabel = (TextView) bindings[14];
        this.fontSizeLabel = (TextView) bindings[1];
        this.fontSizeLabel.setTag(null);
        setRootTag(root);
        // listeners
        registerClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 145 is the id of the viewModel variable. Any other id returns false and changes nothing.
        switch(variableId) {
            // id of the viewModel variable
            case 145 :
                    setViewModel((WeChatRegisterViewModel) variable);
                return true;
            default :
                variableSet = false;
        }
        return variableSet;
    }
    public void setViewModel(WeChatRegisterViewModel viewModel) {
        // Moves observation of local field 0 to the new instance, so only its property changes set
        // flags from now on.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x1 is in every read mask, so a new view model refreshes all six bound values. With
            // null, they fall back to null text, an unchecked box and an INVISIBLE label.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
                // Local field 0 is the only one, and setViewModel registers only a
                // WeChatRegisterViewModel there, so the cast holds.
                case 0 :
                    return updateRegistration((WeChatRegisterViewModel) object, fieldId);
            }
            return false;
        }
        private boolean updateRegistration(WeChatRegisterViewModel viewModel, int fieldId) {
            switch (fieldId) {
                // Property id 0 means every property changed and maps to the same 0x1 bit as a new
                // view model.
                case 0:
                    {
                        synchronized(this) {
                                mDirtyFlags |= 0x1L;
                        }
                        return true;
                    }
                // Field 82 sets 0x2, which only the phoneNumber mask 0x83 includes.
                case 82:
                    {
                        synchronized(this) {
                                mDirtyFlags |= 0x2L;
                        }
                        return true;
                    }
                // Field 81 sets 0x4, which only the isLoading mask 0x85 includes; that mask drives
                // the label's visibility.
                case 81:
                    {
                        synchronized(this) {
                                mDirtyFlags |= 0x4L;
                        }
                        return true;
                    }
                // Field 135 sets 0x8, which only the displayName mask 0x89 includes.
                case 135:
                    {
                        synchronized(this) {
                                mDirtyFlags |= 0x8L;
                        }
                        return true;
                    }
                // Field 35 sets 0x10, which only the verificationCode mask 0x91 includes.
                case 35:
                    {
                        synchronized(this) {
                                mDirtyFlags |= 0x10L;
                        }
                        return true;
                    }
                // Field 54 sets 0x20, which only the buttonText mask 0xa1 includes.
                case 54:
                    {
                        synchronized(this) {
                                mDirtyFlags |= 0x20L;
                        }
                        return true;
                    }
                // Field 91 sets 0x40, which only the termsAccepted mask 0xc1 includes.
                case 91:
                    {
                        synchronized(this) {
                                mDirtyFlags |= 0x40L;
                        }
                        return true;
                    }
            }
            // Unknown property ids return false, so the caller treats the change as not touching
            // this layout.
            return false;
        }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshots and clears the flags under the lock, so bits set while this pass runs
            // survive to the next one.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelButtonText = null;
        java.lang.String viewModelVerificationCode = null;
        java.lang.String viewModelDisplayName = null;
        int viewModelIsLoadingVisibility = 0;
        java.lang.String viewModelPhoneNumber = null;
        boolean viewModelTermsAccepted = false;

        WeChatRegisterViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x80L) != 0) {
            if (AppPrefs.isChineseLocale()) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
        // 0xff covers all eight stored bits. Example: only field 81 fired, so the flags are 0x4.
        // Of the six masks only 0x85 includes 0x4, so getLoading is the one getter called and only
        // termsErrorLabel's visibility changes.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.termsAccepted
                        viewModelTermsAccepted = viewModel.getTermsAccepted();
                    }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.displayName
                        viewModelDisplayName = viewModel.getDisplayName();
                    }
            }
            if ((dirtyFlags & 0x85L) != 0) {
                // Stays false when no view model is set, which yields INVISIBLE below.
                boolean viewModelIsLoading = false;
                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.getLoading();
                    }
                if((dirtyFlags & 0x85L) != 0) {
                    if(viewModelIsLoading) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read (viewModel.isLoading) ? (View.VISIBLE) : (View.INVISIBLE)
                    viewModelIsLoadingVisibility = viewModelIsLoading ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
            if ((dirtyFlags & 0x91L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.verificationCode
                        viewModelVerificationCode = viewModel.getVerificationCode();
                    }
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.buttonText
                        viewModelButtonText = viewModel.getButtonText();
                    }
            }
            if ((dirtyFlags & 0x83L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.phoneNumber
                        viewModelPhoneNumber = viewModel.getPhoneNumber();
                    }
            }
        }
        // Full-pass setup. The locale is read only here, so bold style and text size are not
        // recomputed on ordinary property changes.
        if ((dirtyFlags & 0x80L) != 0) {
            this.registerButton.setOnClickListener(registerClickListener);
            ViewBindings.setBoldStyle(this.registerButton, AppPrefs.isChineseLocale());
            // Attaches the inverse listener with no separate checked-change callback, so each
            // toggle reaches setTermsAccepted through agreeCheckBoxCheckedAttrChanged.
            CompoundButtonBindingAdapter.setListeners(this.agreeCheckBox, (CompoundButton.OnCheckedChangeListener)null, agreeCheckBoxCheckedAttrChanged);
            ViewBindings.setTypefaceByName((View) this.emailInput, "Sabon-Roman");
            TextViewBindingAdapter.setTextWatcher(this.emailInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, emailInputTextAttrChanged);
            ViewBindings.setTypefaceByName((View) this.passwordInput, "Sabon-Roman");
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordInputTextAttrChanged);
            ViewBindings.setTypefaceByName((View) this.confirmInput, "Sabon-Roman");
            TextViewBindingAdapter.setTextWatcher(this.confirmInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, confirmInputTextAttrChanged);
            ViewBindings.setTypefaceByName(this.nameInputLayout, "Sabon-Roman");
            ViewBindings.setTypefaceByName(this.emailInputLayout, "Sabon-Roman");
            ViewBindings.setTypefaceByName(this.passwordInputLayout, "Sabon-Roman");
            // getDimension returns pixels: font_larger is used in the Chinese locale and
            // font_largerr otherwise.
            TextViewBindingAdapter.setTextSize(this.fontSizeLabel, AppPrefs.isChineseLocale() ? this.fontSizeLabel.getResources().getDimension(R.dimen.font_larger) : this.fontSizeLabel.getResources().getDimension(R.dimen.font_largerr));
            ViewBindings.setTypefaceByName((View) this.fontSizeLabel, "Lane_Crawford_reg");
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.agreeCheckBox, viewModelTermsAccepted);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, viewModelVerificationCode);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // The label's text and visibility sit under different masks (0xa1 and 0x85), so either
            // can update without the other.
            TextViewBindingAdapter.setText(this.termsErrorLabel, viewModelButtonText);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            TextViewBindingAdapter.setText(this.confirmInput, viewModelDisplayName);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, viewModelPhoneNumber);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            // The label is shown while isLoading is true and hidden otherwise, whatever
            // buttonText holds.
            this.termsErrorLabel.setVisibility(viewModelIsLoadingVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        // 1 is the only callback id this binding creates (registerClickListener), so callbackId is
        // not checked. A tap with no view model set does nothing.
        WeChatRegisterViewModel viewModel = this.viewModel;
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.registerNow();
        }
    }
    public static WeChatRegisterBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a root whose tag is not this layout's marker before the constructor casts its
        // views.
        if (!"layout/fragment_we_chat_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WeChatRegisterBinding(bindingComponent, view);
    }
}
