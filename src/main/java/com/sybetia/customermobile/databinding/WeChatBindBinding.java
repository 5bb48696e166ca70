/*
 * Connects the WeChat bind screen to a WeChatBindViewModel in both directions. The view model is
 * observed as local field 0, and each of its property-change ids sets one bit in mDirtyFlags.
 * executeBindings then re-reads only the getters whose masks those bits hit, pushing userName and
 * smsCode into the two inputs and buttonText into the skip button. Edits to the inputs flow back
 * through the two inverse listeners, and the two buttons route through _internalCallbackOnClick to
 * bindWeChat and requestToken. Fonts, watchers, click listeners and locale-driven label visibility
 * are applied only on the full pass that invalidateAll triggers.
 */
package com.sybetia.customermobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.ViewBindings;
import com.sybetia.customermobile.viewmodel.WeChatBindViewModel;
import com.sybetia.customermobile.views.BlackUnderlineEditText;

public class WeChatBindBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These three views carry no expressions, so they are located by resource id into slots 11
        // to 13 of the bindings array.
        sViewsWithIds.put(R.id.rl_wechat_bind, 11);
        sViewsWithIds.put(R.id.ll_bind_wrapper, 12);
        sViewsWithIds.put(R.id.et_fake_focus, 13);
    }
    
    public final Button bindButton;
    
    public final Button skipButton;
    
    public final EditText fakeFocusEdit;
    public final TextInputLayout firstInputLayout;
    public final BlackUnderlineEditText firstInput;
    public final TextInputLayout secondInputLayout;
    public final BlackUnderlineEditText secondInput;
    public final TextView titleLabel;
    public final TextView titleLabelAlt;
    public final TextView subtitleLabel;
    public final TextView subtitleLabelAlt;
    public final LinearLayout wrapperLayout;
    
    public final RelativeLayout weChatLayout;
    // variables
    private WeChatBindViewModel viewModel;
    // listeners
    private final View.OnClickListener bindClickListener;
    private final View.OnClickListener skipClickListener;
    // writes the first input's text back to the view model
    private InverseBindingListener firstInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(WeChatBindBinding.this.firstInput);
            WeChatBindViewModel viewModel = WeChatBindBinding.this.viewModel;
            // The listener reads this.viewModel each time it fires. With no view model set, the
            // typed text is dropped, and nothing keeps it for a later setViewModel.
            if (viewModel != null) {
                viewModel.setUserName(text);
            }
        }
    };
    // writes the second input's text back to the view model
    private InverseBindingListener secondInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(WeChatBindBinding.this.secondInput);
            WeChatBindViewModel viewModel = WeChatBindBinding.this.viewModel;
            // Same null rule as the first input; the text goes to setSmsCode.
            if (viewModel != null) {
                viewModel.setSmsCode(text);
            }
        }
    };
    private final ScrollView scrollContainer;
    /**
     * Starts at -1, so a rebind is pending before the first pass. The bits are: 0x1 for a new view
     * model or all of its properties changed, 0x2 for field 54, 0x4 for field 10, 0x8 for field
     * 144 and 0x10 for full invalidation.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is set, yet every read mask below (0x15, 0x19, 0x13) includes 0x10. A
                // full pass therefore still re-reads all three getters and reruns the setup block.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public WeChatBindBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable local fields; the view model is the only one, at local
        // id 0.
        super(bindingComponent, root, 1);
        // Fourteen slots. Slot 0 is scrollContainer, the root, and slots 11 to 13 come from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.bindButton = (Button) bindings[10];
            this.bindButton.setTag(null);
        this.skipButton = (Button) bindings[7];
            this.skipButton.setTag(null);
        this.fakeFocusEdit = (EditText) bindings[13];
        this.firstInput = (BlackUnderlineEditText) bindings[6];
            this.firstInput.setTag(null);
        this.secondInput = (BlackUnderlineEditText) bindings[9];
            this.secondInput.setTag(null);
        this.wrapperLayout = (LinearLayout) bindings[12];
        this.scrollContainer = (ScrollView) bindings[0];
        this.scrollContainer.setTag(null);
        this.weChatLayout = (RelativeLayout) bindings[11];
        this.firstInputLayout = (TextInputLayout) bindings[5];
        this.firstInputLayout.setTag(null);
        this.secondInputLayout = (TextInputLayout) bindings[8];
        this.secondInputLayout.setTag(null);
        this.titleLabel = (TextView) bindings[4];
        this.titleLabel.setTag(null);
        this.titleLabelAlt = (TextView) bindings[2];
        this.titleLabelAlt.setTag(null);
        this.subtitleLabel = (TextView) bindings[3];
        this.subtitleLabel.setTag(null);
        this.subtitleLabelAlt = (TextView) bindings[1];
        this.subtitleLabelAlt.setTag(null);
        setRootTag(root);
        // listeners
        bindClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Callback ids 2 (bindClickListener) and 1 (skipClickListener) are the case labels
        // _internalCallbackOnClick switches on, so the two must stay in step.
        skipClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 145 is the id of the viewModel variable. Any other id leaves the binding untouched and
        // returns false.
        switch(variableId) {
            // id of the viewModel variable
            case 145 :
                    setViewModel((WeChatBindViewModel) variable);
                return true;
            default :
                variableSet = false;
        }
        return variableSet;
    }
    public void setViewModel(WeChatBindViewModel viewModel) {
        // Moves observation of local field 0 to the new instance, so from here on only its
        // property changes set flags on this binding.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x1 is part of every read mask, so a new view model re-reads all three getters. With
            // null, all three locals stay null and the views get null text.
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's own observers under the same variable id, 145.
        notifyPropertyChanged(145);
        super.requestRebind();
    }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
                case 0 :
                    // Local field 0 is the only one, and setViewModel registers only a
                    // WeChatBindViewModel there, so the cast holds.
                    return updateRegistration((WeChatBindViewModel) object, fieldId);
            }
            return false;
        }
        private boolean updateRegistration(WeChatBindViewModel viewModel, int fieldId) {
            // Maps a property id from the view model to one dirty bit. An unknown id returns
            // false, telling the caller that nothing bound here changed.
            switch (fieldId) {
                // Id 0 means every property changed, so it sets the same 0x1 bit as a new view
                // model.
                case 0:
                    {
                        synchronized(this) {
                                mDirtyFlags |= 0x1L;
                        }
                        return true;
                    }
                // Field 54 sets 0x2, which only the userName mask 0x13 includes.
                case 54:
                    {
                        synchronized(this) {
                                mDirtyFlags |= 0x2L;
                        }
                        return true;
                    }
                // Field 10 sets 0x4, which only the buttonText mask 0x15 includes.
                case 10:
                    {
                        synchronized(this) {
                                mDirtyFlags |= 0x4L;
                        }
                        return true;
                    }
                // Field 144 sets 0x8, which only the smsCode mask 0x19 includes.
                case 144:
                    {
                        synchronized(this) {
                                mDirtyFlags |= 0x8L;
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
            // Snapshots and clears the flags under the lock. A change arriving mid-pass then sets
            // fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelButtonText = null;
        java.lang.String viewModelSmsCode = null;
        java.lang.String viewModelUserName = null;

        WeChatBindViewModel viewModel = this.viewModel;
        // 0x1f covers all five bits. Example: only field 144 fired, so the flags are 0x8. 0x8 &
        // 0x19 is nonzero, while 0x8 & 0x15 and 0x8 & 0x13 are zero, so only getSmsCode is called
        // and only secondInput gets new text.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.buttonText
                        viewModelButtonText = viewModel.getButtonText();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getSmsCode()
                        viewModelSmsCode = viewModel.getSmsCode();
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.getUserName();
                    }
            }
        }
        // Full-pass setup. The locale is read only here, so a locale switch changes bold style and
        // label visibility only after another invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
            this.bindButton.setOnClickListener(bindClickListener);
            ViewBindings.setBoldStyle(this.bindButton, AppPrefs.isChineseLocale());
            this.skipButton.setOnClickListener(skipClickListener);
            ViewBindings.setBoldStyle(this.skipButton, AppPrefs.isChineseLocale());
            ViewBindings.setTypefaceByName((View) this.firstInput, "Sabon-Roman");
            // Once installed, the watcher calls firstInputTextAttrChanged after each edit, which
            // writes the text back into the view model.
            TextViewBindingAdapter.setTextWatcher(this.firstInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, firstInputTextAttrChanged);
            ViewBindings.setTypefaceByName((View) this.secondInput, "Sabon-Roman");
            TextViewBindingAdapter.setTextWatcher(this.secondInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, secondInputTextAttrChanged);
            ViewBindings.setTypefaceByName(this.firstInputLayout, "Sabon-Roman");
            ViewBindings.setTypefaceByName(this.secondInputLayout, "Sabon-Roman");
            // Each label pair gets opposite arguments: titleLabel and subtitleLabel take the
            // not-Chinese value, and the Alt labels take the Chinese value.
            this.titleLabel.setVisibility(ViewBindings.toVisibility(!AppPrefs.isChineseLocale()));
            ViewBindings.setTypefaceByName((View) this.titleLabel, "Lane_Crawford_reg");
            this.titleLabelAlt.setVisibility(ViewBindings.toVisibility(AppPrefs.isChineseLocale()));
            ViewBindings.setTypefaceByName((View) this.titleLabelAlt, "Lane_Crawford_reg");
            this.subtitleLabel.setVisibility(ViewBindings.toVisibility(!AppPrefs.isChineseLocale()));
            ViewBindings.setTypefaceByName((View) this.subtitleLabel, "Lane_Crawford_reg");
            this.subtitleLabelAlt.setVisibility(ViewBindings.toVisibility(AppPrefs.isChineseLocale()));
            ViewBindings.setTypefaceByName((View) this.subtitleLabelAlt, "Lane_Crawford_reg");
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Only skipButton's text is bound here; bindButton's text is never set by this
            // binding.
            TextViewBindingAdapter.setText(this.skipButton, viewModelButtonText);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.firstInput, viewModelUserName);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.secondInput, viewModelSmsCode);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        switch(callbackId) {
            case 2: {
                WeChatBindViewModel viewModel = this.viewModel;
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.bindWeChat();
                }
                break;
            }
            case 1: {
                WeChatBindViewModel viewModel = this.viewModel;
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.requestToken();
                }
                break;
            }
        }
    }
    public static WeChatBindBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a root whose tag is not this layout's marker before the constructor casts its
        // views.
        if (!"layout/fragment_we_chat_bind_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WeChatBindBinding(bindingComponent, view);
    }
}
