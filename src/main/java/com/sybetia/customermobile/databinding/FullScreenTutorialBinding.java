/*
 * Fills a full-screen tutorial slide from a PermissionViewModel. It sets the button text, two text
 * views, a background resource on slideImage and an image resource loaded into backgroundImage,
 * and it sends a continue click to onPrimaryClick(true). Each getter is tied to one dirty bit: 0x2
 * for field id 6, 0x4 for 67, 0x8 for 65, 0x10 for 10 and 0x20 for 38, with 0x1 for the view model
 * and 0x40 for a full rebind. executeBindings clears the pending bits under the lock, reads only
 * the getters whose masks match, then updates their views.
 */
package com.sybetia.customermobile.databinding;

import android.view.View;

public class FullScreenTutorialBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view is found by its layout tag, and all six fill slots 0 to 5.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    public final android.widget.Button continueButton;
    public final android.widget.ImageView slideImage;
    public final android.widget.ImageView backgroundImage;
    private final android.widget.FrameLayout rootFrame;
    public final android.widget.TextView titleText;
    public final android.widget.TextView descriptionText;
    // variables
    private com.sybetia.customermobile.viewmodel.PermissionViewModel tutorialViewModel;
    // bits of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener tutorialClickListener;

    public FullScreenTutorialBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, slot 0, holds the view model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.continueButton = (android.widget.Button) bindings[4];
        this.continueButton.setTag(null);
        this.slideImage = (android.widget.ImageView) bindings[1];
        this.slideImage.setTag(null);
        this.backgroundImage = (android.widget.ImageView) bindings[5];
        this.backgroundImage.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[2];
        this.descriptionText.setTag(null);
        setRootTag(root);
        // Source id 1 is the only one created, and _internalCallbackOnClick does not check the id.
        this.tutorialClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask in executeBindings, so this refreshes every view and
                // also reattaches the click listener and the bold style.
                mDirtyFlags = 0x40L;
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
        boolean variableSet = true;
        switch (variableId) {
            case 145 :
                // Any other id returns false; a value of the wrong type throws ClassCastException
                // from the cast.
                setViewModel((com.sybetia.customermobile.viewmodel.PermissionViewModel) variable);
                break;
            default :
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.sybetia.customermobile.viewmodel.PermissionViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.tutorialViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sybetia.customermobile.viewmodel.PermissionViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sybetia.customermobile.viewmodel.PermissionViewModel ViewModel, int fieldId) {
        // For example, field id 67 sets 0x4, which only the 0x45 mask tests, so just getTitle() is
        // read and only descriptionText is refreshed.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 6: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 67: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 65: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 10: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 38: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model is null or a mask does not match: null text and
        // resource id 0.
        java.lang.String tutorialViewModelButtonText = null;
        java.lang.String tutorialViewModelTitle = null;
        int tutorialViewModelBackgroundRes = 0;
        int tutorialViewModelIconRes = 0;
        java.lang.String tutorialViewModelMessage = null;
        com.sybetia.customermobile.viewmodel.PermissionViewModel tutorialViewModel = this.tutorialViewModel;
        // 0x7f covers every bit from 0x1 through 0x40.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x51L) != 0) {
                if (tutorialViewModel != null) {
                    tutorialViewModelButtonText = tutorialViewModel.getButtonText();
                }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                if (tutorialViewModel != null) {
                    tutorialViewModelTitle = tutorialViewModel.getTitle();
                }
            }
            if ((dirtyFlags & 0x43L) != 0) {
                if (tutorialViewModel != null) {
                    tutorialViewModelBackgroundRes = tutorialViewModel.getBackgroundRes();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (tutorialViewModel != null) {
                    tutorialViewModelIconRes = tutorialViewModel.getIconRes();
                }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                if (tutorialViewModel != null) {
                    tutorialViewModelMessage = tutorialViewModel.getMessage();
                }
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            this.continueButton.setOnClickListener(tutorialClickListener);
            // The bold style depends on AppPrefs.isChineseLocale(), which is read only on a full
            // rebind, so a locale change shows only after the next invalidateAll.
            com.sybetia.customermobile.utils.ViewBindings.setBoldStyle(this.continueButton, com.sybetia.customermobile.utils.AppPrefs.isChineseLocale());
        }
        if ((dirtyFlags & 0x51L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.continueButton, tutorialViewModelButtonText);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // slideImage gets getBackgroundRes() as its background, while backgroundImage below
            // gets getIconRes() through loadImageRes.
            com.sybetia.customermobile.utils.ViewBindings.setBackgroundRes(this.slideImage, tutorialViewModelBackgroundRes);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            com.sybetia.customermobile.utils.ViewBindings.loadImageRes(backgroundImage, tutorialViewModelIconRes);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            // titleText shows getMessage(), while descriptionText below shows getTitle().
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, tutorialViewModelMessage);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, tutorialViewModelTitle);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // Every click, whatever its source id, goes to onPrimaryClick(true) if a view model is
        // set; otherwise it is ignored.
        com.sybetia.customermobile.viewmodel.PermissionViewModel tutorialViewModel = this.tutorialViewModel;
        boolean hasViewModel = false;
        hasViewModel = (tutorialViewModel) != (null);
        if (hasViewModel) {
            tutorialViewModel.onPrimaryClick(true);
        }
    }
    public static FullScreenTutorialBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a root view whose tag is not this layout's tag; a null tag fails the check as
        // well.
        if (!"layout/fragment_full_screen_tutorial_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FullScreenTutorialBinding(bindingComponent, view);
    }
}
