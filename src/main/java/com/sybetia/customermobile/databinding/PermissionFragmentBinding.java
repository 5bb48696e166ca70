/*
 * Binds one PermissionViewModel to an eight-view permission prompt made of an icon, three text
 * views, a divider and allow/deny buttons. Setting the model, or any change to one of its observed
 * properties, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits, then re-reads only the getters whose masks match and pushes the values into
 * the views. Bit 0x1 stands for the model itself and 0x100 for a full refresh, and every mask
 * contains both, so either one refreshes every view. Button clicks come back through
 * _internalCallbackOnClick as callback id 1 or 2 and end in the model's onPrimaryClick.
 */
package com.sybetia.customermobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;

public class PermissionFragmentBinding extends ViewDataBinding implements OnClickListener.Listener {
    
    /**
     * Both are null: the layout has no included layouts, and all eight views are found through
     * their layout tags rather than by id.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    // views
    public final android.widget.Button allowButton;
    /**
     * Sends callback id 2 to _internalCallbackOnClick; it is attached to allowButton only during a
     * full refresh.
     */
    private final android.view.View.OnClickListener allowClickListener;
    public final android.widget.Button denyButton;
    /**
     * Sends callback id 1 to _internalCallbackOnClick for denyButton.
     */
    private final android.view.View.OnClickListener denyClickListener;
    public final android.widget.ImageView permissionIcon;
    public final android.widget.ImageView divider;
    private final android.widget.FrameLayout container;
    public final android.widget.TextView titleText;
    public final android.widget.TextView descriptionText;
    public final android.widget.TextView subtitleText;
    /**
     * Pending-rebind bits: 0x1 model, 0x2 backgroundRes, 0x4 title, 0x8 message, 0x10 buttonText,
     * 0x20 note, 0x40 type, 0x80 iconRes, 0x100 full refresh. It starts at -1L with every bit set,
     * so hasPendingBindings is already true before the constructor's invalidateAll. It is read and
     * written only inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    
    // variables
    private com.sybetia.customermobile.viewmodel.PermissionViewModel permission;
    public PermissionFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves a single observed-field slot, which setPermission fills as slot 0.
        super(bindingComponent, root, 1);
        // Indices follow the layout tags: 0 container, 1 icon, 2 subtitle, 3 title, 4 deny, 5
        // allow, 6 description, 7 divider.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.allowButton = (android.widget.Button) bindings[5];
        // mapBindings has already used this tag to find the view, so the tag is cleared; the same
        // is done for each view below.
        this.allowButton.setTag(null);
        this.allowClickListener = new OnClickListener(this, 2);
        this.denyButton = (android.widget.Button) bindings[4];
        this.denyButton.setTag(null);
        this.denyClickListener = new OnClickListener(this, 1);
        this.permissionIcon = (android.widget.ImageView) bindings[1];
        this.permissionIcon.setTag(null);
        this.divider = (android.widget.ImageView) bindings[7];
        this.divider.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[6];
        this.descriptionText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[2];
        this.subtitleText.setTag(null);
        // Stores this binding on the root view so that it can be looked up from the view later.
        setRootTag(root);
        // Sets only 0x100 and schedules the first executeBindings, which attaches the listeners
        // and fills every view from whatever model is set by then.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x100 alone already matches every mask tested
                // in executeBindings.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the full-refresh bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, so the caller can tell that the variable does not belong to
        // this layout.
        boolean variableSet = true;
            switch(variableId) {
                // BR id of the bound view model
                case 145 :
                    setPermission((com.sybetia.customermobile.viewmodel.PermissionViewModel) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
        return variableSet;
    }
    public void setPermission(com.sybetia.customermobile.viewmodel.PermissionViewModel permission) {
        // Registers the model in slot 0 so that its property changes reach onFieldChange,
        // replacing any model held in that slot before.
        updateRegistration(0, permission);
        this.permission = permission;
        synchronized(this) {
            // 0x1 is part of every property mask, so a new model makes executeBindings re-read all
            // seven properties.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 145 changed, then schedules the rebind.
        notifyPropertyChanged(145);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other slot returns false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangePermission((com.sybetia.customermobile.viewmodel.PermissionViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePermission(com.sybetia.customermobile.viewmodel.PermissionViewModel permission, int fieldId) {
        // fieldId is the BR id of the changed property
        switch (fieldId) {
            // Each known fieldId sets one bit and returns true to request a rebind, while an
            // unknown id returns false and leaves the flags alone. Example: fieldId 68 sets 0x40,
            // which mask 0x141 matches, so only the divider and description visibility are
            // recomputed. fieldId 0 sets 0x1, the same as assigning a new model.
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
            case 66: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 68: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 38: {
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
        // The snapshot and the clear happen in one locked step, so a change that arrives while the
        // views are being updated sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the model once keeps every view in this pass on the same model, even if
        // setPermission runs meanwhile.
        final com.sybetia.customermobile.viewmodel.PermissionViewModel permission = this.permission;

        java.lang.String permissionButtonText = null;
        java.lang.String permissionNote = null;
        java.lang.String permissionTitle = null;
        boolean permissionTypePrimary = false;
        int permissionType = 0;
        int permissionBackgroundRes = 0;
        int permissionIconRes = 0;
        java.lang.String permissionMessage = null;
        int permissionTypePrimaryViewINVISIBLEViewVISIBLE = 0;

        // 0x1ff covers the model bit, all property bits and the full-refresh bit; when none is
        // set, nothing is read.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x111L) != 0) {

                    // With a null model, the strings stay null and the resource ids stay 0.
                    if (permission != null) {
                        // read permission.buttonText
                        permissionButtonText = permission.getButtonText();
                    }
            }
            if ((dirtyFlags & 0x121L) != 0) {

                    if (permission != null) {
                        // read permission.note
                        permissionNote = permission.getNote();
                    }
            }
            if ((dirtyFlags & 0x105L) != 0) {

                    if (permission != null) {
                        // read permission.title
                        permissionTitle = permission.getTitle();
                    }
            }
            if ((dirtyFlags & 0x141L) != 0) {

                    if (permission != null) {
                        // read permission.type
                        permissionType = permission.getType();
                    }


                    // read permission.type == 0
                    permissionTypePrimary = (permissionType) == (0);
                if((dirtyFlags & 0x141L) != 0) {
                    if(permissionTypePrimary) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                if((dirtyFlags & 0x141L) != 0) {
                        // permissionTypePrimary ? @android:INVISIBLE : @android:VISIBLE
                    permissionTypePrimaryViewINVISIBLEViewVISIBLE = ((permissionTypePrimary) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                }
            }
            if ((dirtyFlags & 0x103L) != 0) {

                    if (permission != null) {
                        // read permission.backgroundRes
                        permissionBackgroundRes = permission.getBackgroundRes();
                    }
            }
            if ((dirtyFlags & 0x181L) != 0) {

                    if (permission != null) {
                        // read permission.iconRes
                        permissionIconRes = permission.getIconRes();
                    }
            }
            if ((dirtyFlags & 0x109L) != 0) {

                    if (permission != null) {
                        // read permission.message
                        permissionMessage = permission.getMessage();
                    }
            }
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // Listeners and bold style do not depend on the model, so they are applied only on a
            // full refresh. The bold flag is whatever AppPrefs.isChineseLocale returns at that
            // moment.
            this.allowButton.setOnClickListener(allowClickListener);
            com.sybetia.customermobile.utils.ViewBindings.setBoldStyle(this.allowButton, com.sybetia.customermobile.utils.AppPrefs.isChineseLocale());
            this.denyButton.setOnClickListener(denyClickListener);
            com.sybetia.customermobile.utils.ViewBindings.setBoldStyle(this.denyButton, com.sybetia.customermobile.utils.AppPrefs.isChineseLocale());
        }
        if ((dirtyFlags & 0x111L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.allowButton, permissionButtonText);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            // Background and image come from two separate properties on the same icon view, and
            // each is redone only when its own bit (0x2 or 0x80) or 0x1/0x100 is set.
            com.sybetia.customermobile.utils.ViewBindings.setBackgroundRes(this.permissionIcon, permissionBackgroundRes);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            com.sybetia.customermobile.utils.ViewBindings.loadImageRes(this.permissionIcon, permissionIconRes);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            this.divider.setVisibility(permissionTypePrimaryViewINVISIBLEViewVISIBLE);
            this.descriptionText.setVisibility(permissionTypePrimaryViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            // The model's message goes to titleText, its note to descriptionText and its title to
            // subtitleText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, permissionMessage);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, permissionNote);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, permissionTitle);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // permission != null
        boolean permissionJavaLangObjectNull = false;
        // permission
        com.sybetia.customermobile.viewmodel.PermissionViewModel permission = this.permission;



        // The model is read once; a click that arrives while no model is set does nothing.
        permissionJavaLangObjectNull = (permission) != (null);
        switch(callbackId) {
            // Callback 1 is the deny button and passes false; callback 2 is the allow button and
            // passes true.
            case 1: {

                if (permissionJavaLangObjectNull) {




                    permission.onPrimaryClick(false);
                }
                break;
            }
            case 2: {

                if (permissionJavaLangObjectNull) {




                    permission.onPrimaryClick(true);
                }
                break;
            }
        }
    }
    public static PermissionFragmentBinding bind(final View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view gets a RuntimeException that names
        // the tag it actually found.
        if (!"layout/fragment_permission_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PermissionFragmentBinding(bindingComponent, view);
    }
}
