/*
 * Keeps the feedback screen's views in step with a FeedbackViewModel and with the AppPrefs session
 * singleton, using Android data binding. Change callbacks from the two observed objects set bits
 * in mDirtyFlags, and so do setViewModel and invalidateAll, which also request a rebind.
 * executeBindings later takes and clears those bits under the object lock and updates only the
 * views whose mask matches. Text typed into the three edit fields flows back to the view model
 * through the InverseBindingListener fields. Four click sources are routed through
 * _internalCallbackOnClick to view-model methods. Every write-back and click first checks the view
 * model for null, so nothing reaches a model until setViewModel has been called.
 */
package com.sybetia.customermobile.databinding;

import android.view.View;

import com.sybetia.customermobile.R;

/**
 * Binds the feedback layout to an FeedbackViewModel and to the AppPrefs session. The dirty bits
 * are: 0x1 session, 0x2 view model reference, 0x4 email, 0x8 incomplete, 0x10 button background
 * resource, 0x20 password, 0x40 confirm password, 0x80 error visibility and 0x100 full rebind.
 */
public class FeedbackFragmentBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are declared, so mapBindings gets null here.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expressions to their slots in the array that
     * mapBindings returns; slots 13 to 20 are filled this way and read back in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sv_feedback, 13);
        sViewsWithIds.put(R.id.cl_feedback, 14);
        sViewsWithIds.put(R.id.tv_feedback_title, 15);
        sViewsWithIds.put(R.id.tv_feedback_intro, 16);
        sViewsWithIds.put(R.id.tv_question, 17);
        sViewsWithIds.put(R.id.ll_spinner_question, 18);
        sViewsWithIds.put(R.id.spinner_question, 19);
        sViewsWithIds.put(R.id.et_fake_focus, 20);
    }
    // views
    public final android.widget.Button sendButton;
    public final android.support.constraint.ConstraintLayout feedbackLayout;
    public final com.sybetia.customermobile.views.BlackUnderlineEditText commentInput;
    public final android.widget.EditText fakeFocusEdit;
    public final com.sybetia.customermobile.views.BlackUnderlineEditText emailInput;
    public final android.widget.EditText messageInput;
    public final android.widget.FrameLayout bannerFrame;
    public final android.widget.FrameLayout contentFrame;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.FrameLayout questionSpinnerLayout;
    /**
     * These four private views are touched only inside this class: the two icons and helpText get
     * click listeners on a full rebind, and the icons and errorFrame get their visibility from
     * view-model values.
     */
    private final android.widget.ImageView clearCommentIcon;
    private final android.widget.FrameLayout errorFrame;
    private final android.widget.TextView helpText;
    private final android.widget.ImageView clearEmailIcon;
    public final android.support.v7.widget.AppCompatSpinner questionSpinner;
    public final android.widget.ScrollView feedbackScroll;
    public final android.support.design.widget.TextInputLayout nameLayout;
    public final android.support.design.widget.TextInputLayout emailLayout;
    public final android.widget.TextView introText;
    public final android.widget.TextView titleText;
    public final android.widget.TextView questionLabel;
    // variables
    private com.sybetia.customermobile.viewmodel.FeedbackViewModel viewModel;
    // bits of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener closeClickListener;
    /**
     * Each listener carries the source id later passed to _internalCallbackOnClick: 1 for send, 2
     * for the email clear icon, 3 for the comment clear icon, and 4 for the close listener on
     * helpText. These ids must stay in step with the switch there.
     */
    private final android.view.View.OnClickListener clearEmailClickListener;
    private final android.view.View.OnClickListener clearCommentClickListener;
    private final android.view.View.OnClickListener sendClickListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener commentWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getConfirmPassword()
            java.lang.String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(commentInput);
            // localize variables for thread safety
            com.sybetia.customermobile.viewmodel.FeedbackViewModel viewModel = FeedbackFragmentBinding.this.viewModel;
            // Text typed before any view model is set stays only in commentInput, and the next
            // rebind after setViewModel replaces it with getConfirmPassword().
            boolean hasViewModel = false;
            hasViewModel = (viewModel) != (null);
            if (hasViewModel) {
                viewModel.setConfirmPassword(text);
            }
        }
    };
    /**
     * Attached to emailInput on a full rebind; on each text change it copies the field's text into
     * setPassword. Together with the 0x20 bit, which drives the text back into emailInput, this
     * makes the pair two-way.
     */
    private android.databinding.InverseBindingListener emailWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getPassword()
            java.lang.String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(emailInput);
            // localize variables for thread safety
            com.sybetia.customermobile.viewmodel.FeedbackViewModel viewModel = FeedbackFragmentBinding.this.viewModel;
            boolean hasViewModel = false;
            hasViewModel = (viewModel) != (null);
            if (hasViewModel) {
                viewModel.setPassword(text);
            }
        }
    };
    /**
     * Attached to messageInput on a full rebind; it copies the text into setEmail, the counterpart
     * of the 0x4 bit that writes getEmail() back into messageInput.
     */
    private android.databinding.InverseBindingListener messageWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getEmail()
            java.lang.String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(messageInput);
            // localize variables for thread safety
            com.sybetia.customermobile.viewmodel.FeedbackViewModel viewModel = FeedbackFragmentBinding.this.viewModel;
            boolean hasViewModel = false;
            hasViewModel = (viewModel) != (null);
            if (hasViewModel) {
                viewModel.setEmail(text);
            }
        }
    };

    /**
     * The 2 passed to super is the number of observable slots: slot 0 holds the session and slot 1
     * the view model, matching the ids in onFieldChange. mapBindings walks the view tree once and
     * fills 21 slots; slots 0 to 12 hold the tagged views that carry bindings.
     */
    public FeedbackFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.sendButton = (android.widget.Button) bindings[2];
        // Views found through their layout tag have the tag cleared once they are mapped; views
        // found through sViewsWithIds keep their tag.
        this.sendButton.setTag(null);
        this.feedbackLayout = (android.support.constraint.ConstraintLayout) bindings[14];
        this.commentInput = (com.sybetia.customermobile.views.BlackUnderlineEditText) bindings[9];
        this.commentInput.setTag(null);
        this.fakeFocusEdit = (android.widget.EditText) bindings[20];
        this.emailInput = (com.sybetia.customermobile.views.BlackUnderlineEditText) bindings[5];
        this.emailInput.setTag(null);
        this.messageInput = (android.widget.EditText) bindings[1];
        this.messageInput.setTag(null);
        this.bannerFrame = (android.widget.FrameLayout) bindings[7];
        this.bannerFrame.setTag(null);
        this.contentFrame = (android.widget.FrameLayout) bindings[3];
        this.contentFrame.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.questionSpinnerLayout = (android.widget.FrameLayout) bindings[18];
        this.clearCommentIcon = (android.widget.ImageView) bindings[10];
        this.clearCommentIcon.setTag(null);
        this.errorFrame = (android.widget.FrameLayout) bindings[11];
        this.errorFrame.setTag(null);
        this.helpText = (android.widget.TextView) bindings[12];
        this.helpText.setTag(null);
        this.clearEmailIcon = (android.widget.ImageView) bindings[6];
        this.clearEmailIcon.setTag(null);
        this.questionSpinner = (android.support.v7.widget.AppCompatSpinner) bindings[19];
        this.feedbackScroll = (android.widget.ScrollView) bindings[13];
        this.nameLayout = (android.support.design.widget.TextInputLayout) bindings[8];
        this.nameLayout.setTag(null);
        this.emailLayout = (android.support.design.widget.TextInputLayout) bindings[4];
        this.emailLayout.setTag(null);
        this.introText = (android.widget.TextView) bindings[16];
        this.titleText = (android.widget.TextView) bindings[15];
        this.questionLabel = (android.widget.TextView) bindings[17];
        // Stores this binding on the root view so that the binding can be looked up from the view
        // later.
        setRootTag(root);
        // The listeners are built before invalidateAll, so they already exist when the first
        // executeBindings attaches them.
        this.closeClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.clearEmailClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.clearCommentClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.sendClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones start value of mDirtyFlags with the full-rebind bit alone and
        // schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the bit: 0x100 is part of every mask in executeBindings,
                // so this one bit makes every view update run.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means an update is waiting; the read takes the same lock that the writers
        // use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only variable id 145 is accepted, the same id that setViewModel passes to
        // notifyPropertyChanged. Any other id returns false and changes nothing, and a value of
        // the wrong type throws ClassCastException from the cast.
        boolean variableSet = true;
        switch (variableId) {
            case 145 :
                setViewModel((com.sybetia.customermobile.viewmodel.FeedbackViewModel) variable);
                break;
            default :
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.sybetia.customermobile.viewmodel.FeedbackViewModel ViewModel) {
        // Registers the object in slot 1, so that its property changes arrive at onFieldChange
        // with localFieldId 1.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 is part of every view-model mask in executeBindings, so a new view model has all
            // of its getters read again on the next rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(145);
        // Views change only when executeBindings runs later, not during this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers come from the updateRegistration calls: 0 is the AppPrefs instance
        // registered in executeBindings and 1 is the view model registered in setViewModel.
        // Returning true reports that a rebind is needed; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSession((com.sybetia.customermobile.utils.AppPrefs) object, fieldId);
            case 1 :
                return onChangeViewModel((com.sybetia.customermobile.viewmodel.FeedbackViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSession(com.sybetia.customermobile.utils.AppPrefs Session, int fieldId) {
        // Only field id 0 marks the session bit; any other session field change returns false, so
        // the frames are not refreshed for it.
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
    private boolean onChangeViewModel(com.sybetia.customermobile.viewmodel.FeedbackViewModel ViewModel, int fieldId) {
        // Each known field id maps to one bit. For example, a change with id 31 sets 0x4, which
        // only the 0x106 mask tests, so just getEmail() is read and only messageInput's text is
        // refreshed.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 31: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 32: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 11: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 58: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 25: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 110: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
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
            // Swaps the pending bits out under the lock, so a change that arrives while views are
            // being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean passwordNotEmpty = false;
        boolean confirmPasswordNotEmpty = false;
        java.lang.String viewModelPassword = null;
        com.sybetia.customermobile.viewmodel.FeedbackViewModel viewModel = this.viewModel;
        // the two frames are only shown while nobody is logged in
        boolean sessionLoggedOut;
        // 0x101 is the session bit plus the full-rebind bit. A null AppPrefs instance counts as
        // logged out, so both frames are then shown.
        if ((dirtyFlags & 0x101L) != 0) {
            com.sybetia.customermobile.utils.AppPrefs session = com.sybetia.customermobile.utils.AppPrefs.getInstance();
            // The session is registered here each time its bits are evaluated, so slot 0 is first
            // filled during the pass that the constructor's invalidateAll schedules.
            updateRegistration(0, session);
            sessionLoggedOut = session != null ? !session.isLoggedIn() : true;
        } else {
            sessionLoggedOut = false;
        }
        java.lang.String viewModelEmail;
        int viewModelButtonBackgroundRes;
        java.lang.String viewModelConfirmPassword;
        android.graphics.drawable.ColorDrawable sendButtonBackground;
        boolean viewModelErrorVisible;
        // 0x1fe is every bit from 0x2 up to 0x100. When none of them is set, the else branch sets
        // all view-model values to null, 0 or false, and none of their views is touched further
        // down.
        if ((dirtyFlags & 0x1feL) != 0) {
            // Each getter runs only when its own mask matches. For example, with only 0x10
            // pending, 0x112 matches but 0x106 does not, so getButtonColor is read and getEmail is
            // not.
            viewModelEmail = (dirtyFlags & 0x106L) != 0 && viewModel != null ? viewModel.getEmail() : null;
            viewModelButtonBackgroundRes = (dirtyFlags & 0x112L) != 0 && viewModel != null ? viewModel.getButtonColor() : 0;
            if ((dirtyFlags & 0x142L) != 0) {
                if (viewModel != null) {
                    viewModelConfirmPassword = viewModel.getConfirmPassword();
                } else {
                    viewModelConfirmPassword = null;
                }
                // A null or empty string gives false, and this flag later picks the clear icon's
                // visibility through toVisibility.
                confirmPasswordNotEmpty = !android.text.TextUtils.isEmpty(viewModelConfirmPassword);
            } else {
                viewModelConfirmPassword = null;
            }
            if ((dirtyFlags & 0x122L) != 0) {
                if (viewModel != null) {
                    viewModelPassword = viewModel.getPassword();
                } else {
                    viewModelPassword = null;
                }
                passwordNotEmpty = !android.text.TextUtils.isEmpty(viewModelPassword);
            }
            if ((dirtyFlags & 0x182L) != 0 && viewModel != null) {
                // errorFrame's visibility follows getBusy(); with no view model it gets false.
                viewModelErrorVisible = viewModel.getBusy();
            } else {
                viewModelErrorVisible = false;
            }
            if ((dirtyFlags & 0x10aL) != 0) {
                boolean viewModelIncomplete;
                if (viewModel != null) {
                    viewModelIncomplete = viewModel.getIncomplete();
                } else {
                    viewModelIncomplete = false;
                }
                if ((dirtyFlags & 0x10aL) != 0) {
                    if (viewModelIncomplete) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // The colour depends only on getIncomplete. With no view model, incomplete is false
                // and the second colour is used.
                sendButtonBackground = com.sybetia.customermobile.utils.ColorDrawables.solidColorDrawable(viewModelIncomplete
                        ? getColorFromResource(this.sendButton, R.color.colorDimmedButtonBackGround) : getColorFromResource(this.sendButton, R.color.colorPrimaryBlack));
            } else {
                sendButtonBackground = null;
            }
        } else {
            sendButtonBackground = null;
            viewModelEmail = null;
            viewModelButtonBackgroundRes = 0;
            viewModelErrorVisible = false;
            viewModelPassword = null;
            viewModelConfirmPassword = null;
        }
        // 0x10a is the incomplete bit, the view-model bit or a full rebind.
        if ((dirtyFlags & 0x10aL) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.sendButton, sendButtonBackground);
        }
        // Steps that never depend on data run only on a full rebind: the click listeners, the
        // inverse text watchers and the typefaces are attached once for each invalidateAll.
        if ((dirtyFlags & 0x100L) != 0) {
            this.sendButton.setOnClickListener(sendClickListener);
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.sendButton, "Lane_Crawford_bld");
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.commentInput, "Sabon-Roman");
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.commentInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, commentWatcher);
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.emailInput, "Sabon-Roman");
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.messageInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, messageWatcher);
            this.clearCommentIcon.setOnClickListener(clearCommentClickListener);
            this.helpText.setOnClickListener(closeClickListener);
            this.clearEmailIcon.setOnClickListener(clearEmailClickListener);
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.nameLayout, "Sabon-Roman");
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.emailLayout, "Sabon-Roman");
        }
        if ((dirtyFlags & 0x112L) != 0) {
            // Runs after the colour drawable step above, so when both masks match, as on a full
            // rebind, this call is the later of the two to act on sendButton.
            com.sybetia.customermobile.utils.ViewBindings.setBackgroundRes(this.sendButton, viewModelButtonBackgroundRes);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            // Setting the text fires commentWatcher, which calls setConfirmPassword with the same
            // value. TextViewBindingAdapter.setText leaves the field alone when the text already
            // matches, which stops that round trip from repeating.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentInput, viewModelConfirmPassword);
            this.clearCommentIcon.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(confirmPasswordNotEmpty));
        }
        if ((dirtyFlags & 0x122L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, viewModelPassword);
            this.clearEmailIcon.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(passwordNotEmpty));
        }
        if ((dirtyFlags & 0x106L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageInput, viewModelEmail);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // Both frames share the one session-derived visibility.
            this.bannerFrame.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(sessionLoggedOut));
            this.contentFrame.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(sessionLoggedOut));
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.errorFrame.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(viewModelErrorVisible));
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // Each case reads the view-model field once and does nothing if it is null; a source id
        // not listed here does nothing.
        switch(sourceId) {
            case 1: {
                com.sybetia.customermobile.viewmodel.FeedbackViewModel viewModel = this.viewModel;
                boolean hasViewModel = false;
                hasViewModel = (viewModel) != (null);
                if (hasViewModel) {
                    viewModel.onSubmit();
                }
                break;
            }
            case 2: {
                com.sybetia.customermobile.viewmodel.FeedbackViewModel viewModel = this.viewModel;
                boolean hasViewModel = false;
                hasViewModel = (viewModel) != (null);
                if (hasViewModel) {
                    viewModel.setPassword("");
                }
                break;
            }
            case 3: {
                com.sybetia.customermobile.viewmodel.FeedbackViewModel viewModel = this.viewModel;
                boolean hasViewModel = false;
                hasViewModel = (viewModel) != (null);
                if (hasViewModel) {
                    viewModel.setConfirmPassword("");
                }
                break;
            }
            case 4: {
                com.sybetia.customermobile.viewmodel.FeedbackViewModel viewModel = this.viewModel;
                boolean hasViewModel = false;
                hasViewModel = (viewModel) != (null);
                if (hasViewModel) {
                    viewModel.hideKeyboard();
                }
                break;
            }
        }
    }
    public static FeedbackFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root view whose tag is not this layout's tag, so the binding is never built
        // over another layout; a null tag fails the check as well.
        if (!"layout/fragment_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeedbackFragmentBinding(bindingComponent, view);
    }
}
