/*
 * Binds the QR scanner screen to its presenter. Presenter state decides which overlays, the reader
 * view and the status text are visible, fills three text views, and keeps the flash checkbox and
 * the torch state in step in both directions. Setting the presenter, or a change on one of its
 * fields, ORs a bit into dirtyFlags; executeBindings() snapshots the bits and re-reads only the
 * getters whose masks match. The full-refresh bit also attaches the click and checked listeners
 * and sets fonts, so these happen on the first pass and after each invalidateAll(). Clicks come
 * back through _internalCallbackOnClick, which picks the presenter action by source id.
 */
package com.sybetia.customermobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.sybetia.customermobile.R;

/**
 * Bits are 0x1 viewModel, 0x2 field 27 (scanning), 0x4 field 28 (torchOn) and 0x8 field 83
 * (instructionText). 0x10 is field 85 (cameraPermissionText), 0x20 field 3 (statusText), 0x40
 * field 84 (paused) and 0x80 the full refresh. 0x100 and 0x200 exist only in the local copy in
 * executeBindings().
 */
public class ActivityQrcodeBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = null;
        // Indices 12 to 17 are found by id only. No binding writes to them, so their tags are not
        // cleared in the constructor.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.fl_focus_area, 12);
        VIEWS_WITH_IDS.put(R.id.iv_focus_area, 13);
        VIEWS_WITH_IDS.put(R.id.rl_top, 14);
        VIEWS_WITH_IDS.put(R.id.view_left, 15);
        VIEWS_WITH_IDS.put(R.id.view_right, 16);
        VIEWS_WITH_IDS.put(R.id.view_bottom, 17);
    }
    // views
    public final FrameLayout focusAreaFrame;
    public final ImageView focusAreaImage;
    private final FrameLayout rootLayout;
    private final View scanHintOverlay;
    private final LinearLayout scanHintLayout;
    private final TextView titleText;
    private final Button actionButton;
    private final ImageView closeButton;
    private final CheckBox flashCheckBox;
    public final QRCodeReaderView qrCodeReader;
    public final RelativeLayout topBar;
    public final TextView bodyText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final TextView labelText;
    public final View bottomOverlay;
    public final View leftOverlay;
    public final View rightOverlay;
    // variables
    private com.sybetia.customermobile.viewmodel.QRCodeScannerPresenter viewModel;
    // listeners
    private android.databinding.InverseBindingListener checkedListener = new android.databinding.InverseBindingListener(){
        // Passed with flashCheckBox in the full-refresh block of executeBindings(). It sends the checked state
        // to setTorchOn, reading the presenter at call time, and does nothing while it is null.
        public void onChange(){
            boolean checkedState = flashCheckBox.isChecked();
            // presenter
            com.sybetia.customermobile.viewmodel.QRCodeScannerPresenter presenter = viewModel;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                // Together with setChecked under mask 0x85 this forms the two-way torch binding:
                // this path writes the box's state into the presenter, and the other writes the
                // presenter's state into the box.
                presenter.setTorchOn(checkedState);
            }
        }
    };
    /**
     * The source ids 2 and 1 given to these wrappers return as sourceId in
     * _internalCallbackOnClick: 2 is attached to the close image, 1 to the action button.
     */
    private final View.OnClickListener imageClickListener;
    private final View.OnClickListener buttonClickListener;
    private long dirtyFlags = -1;
    public ActivityQrcodeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, slot 0, holds the presenter registration.
        super(bindingComponent, root, 1);
        // 18 entries, indices 0 to 17, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, INCLUDES, VIEWS_WITH_IDS);
        this.focusAreaFrame = (FrameLayout) bindings[12];
        this.focusAreaImage = (ImageView) bindings[13];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scanHintOverlay = (View) bindings[2];
        this.scanHintOverlay.setTag(null);
        this.scanHintLayout = (LinearLayout) bindings[3];
        this.scanHintLayout.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.actionButton = (Button) bindings[5];
        this.actionButton.setTag(null);
        this.closeButton = (ImageView) bindings[6];
        this.closeButton.setTag(null);
        this.flashCheckBox = (CheckBox) bindings[8];
        this.flashCheckBox.setTag(null);
        this.qrCodeReader = (com.dlazaro66.qrcodereaderview.QRCodeReaderView) bindings[1];
        this.qrCodeReader.setTag(null);
        this.topBar = (RelativeLayout) bindings[14];
        this.bodyText = (TextView) bindings[11];
        this.bodyText.setTag(null);
        this.subtitleText = (TextView) bindings[9];
        this.subtitleText.setTag(null);
        this.detailText = (TextView) bindings[10];
        this.detailText.setTag(null);
        this.labelText = (TextView) bindings[7];
        this.labelText.setTag(null);
        this.bottomOverlay = (View) bindings[17];
        this.leftOverlay = (View) bindings[15];
        this.rightOverlay = (View) bindings[16];
        setRootTag(root);
        // listeners
        imageClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        buttonClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // The listener wrappers are created before this call but are attached only when
        // executeBindings() sees bit 0x80.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is in every mask in executeBindings(), including the one-time setup block.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 145 is accepted; any other id returns false, and a wrong-typed object fails at
        // the cast.
        switch(variableId) {
            case 145 :
                setViewModel((com.sybetia.customermobile.viewmodel.QRCodeScannerPresenter) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.sybetia.customermobile.viewmodel.QRCodeScannerPresenter ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sybetia.customermobile.viewmodel.QRCodeScannerPresenter) object, fieldId);
        }
        return false;
    }
    /**
     * Each field id sets its own bit, so work stays narrow. For example, field 3 (0x20) matches
     * only mask 0xa1 among the inner masks, so only bodyText's text is rewritten.
     */
    private boolean onChangeViewModel(com.sybetia.customermobile.viewmodel.QRCodeScannerPresenter ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 27: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 28: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 83: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 85: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 3: {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 84: {
                synchronized(this) {
                        dirtyFlags |= 0x40L;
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
            // Taking and zeroing the flags under the lock keeps changes that arrive during the
            // pass for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.sybetia.customermobile.viewmodel.QRCodeScannerPresenter viewModelObj = this.viewModel;
        boolean viewModelTorchOn = false;
        java.lang.String viewModelStatusText = null;
        boolean viewModelScanningNotViewModelPaused = false;
        java.lang.String viewModelCameraPermissionText = null;
        boolean viewModelScanningInt1Int0 = false;
        java.lang.String viewModelInstructionText = null;
        boolean viewModelScanning = false;
        boolean viewModelPausedFalse = false;
        if ((dirtyFlags & 0xffL) != 0) {

            if ((dirtyFlags & 0xa1L) != 0) {
                if (viewModelObj != null) {
                    // read viewModel.statusText
                    viewModelStatusText = viewModelObj.getStatusText();
                }
            }
            // Mask 0xc3 includes bit 0x40 because bodyText's visibility depends on paused. Mask
            // 0x83, used for the hint overlays and the reader, leaves it out, so a change to
            // paused alone does not touch them.
            if ((dirtyFlags & 0xc3L) != 0) {

                if (viewModelObj != null) {
                    // read viewModel.scanning
                    viewModelScanning = viewModelObj.isScanning();
                }
                if((dirtyFlags & 0xc3L) != 0) {
                    // Only 0x200 leads to isPaused() being read, which mirrors how &&
                    // short-circuits on scanning.
                    if(viewModelScanning) {
                            dirtyFlags |= 0x200L;
                    } else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x83L) != 0) {
                    // read !viewModel.scanning
                    viewModelScanningInt1Int0 = !viewModelScanning;
                }
            }
            if ((dirtyFlags & 0x85L) != 0) {
                if (viewModelObj != null) {
                    // read viewModel.torchOn
                    viewModelTorchOn = viewModelObj.isTorchOn();
                }
            }
            if ((dirtyFlags & 0x91L) != 0) {
                if (viewModelObj != null) {
                    // read viewModel.cameraPermissionText
                    viewModelCameraPermissionText = viewModelObj.getCameraPermissionText();
                }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                if (viewModelObj != null) {
                    // read viewModel.instructionText
                    viewModelInstructionText = viewModelObj.getInstructionText();
                }
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {

                // read !viewModel.paused
                viewModelPausedFalse = viewModelObj != null ? !viewModelObj.isPaused() : true;
        }
        // Example: scanning true and paused false give true, so bodyText gets toVisibility(true).
        // Scanning true with paused true, or scanning false, both give false, and with scanning
        // false isPaused() is never called.
        if ((dirtyFlags & 0xc3L) != 0) {

                // viewModel.scanning && !viewModel.paused
                viewModelScanningNotViewModelPaused = viewModelScanning ? viewModelPausedFalse : false;
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // The hint overlay and layout take the negated flag while the reader takes the flag
            // itself, so they swap when scanning flips.
            this.scanHintOverlay.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(viewModelScanningInt1Int0));
            this.scanHintLayout.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(viewModelScanningInt1Int0));
            this.qrCodeReader.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(viewModelScanning));
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Fonts are named by string and applied only on the full refresh; a later field change
            // does not reapply them.
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.titleText, "Sabon-Roman");
            this.actionButton.setOnClickListener(buttonClickListener);
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.actionButton, "Lane_Crawford_bld");
            this.closeButton.setOnClickListener(imageClickListener);
            // With a null OnCheckedChangeListener and checkedListener as the attribute listener, a
            // change to the box's checked state reaches the presenter only through
            // checkedListener.onChange.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.flashCheckBox, (CompoundButton.OnCheckedChangeListener)null, checkedListener);
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.bodyText, "Lane_Crawford_bld");
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.subtitleText, "Sabon-Bold");
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.detailText, "Lane_Crawford_bld");
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.labelText, "Lane_Crawford_bld");
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // 0x85 covers a new presenter, field 28 and the full refresh.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.flashCheckBox, viewModelTorchOn);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // bodyText gets its text here and its visibility under mask 0xc3, so the two refresh
            // independently.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, viewModelStatusText);
        }
        if ((dirtyFlags & 0xc3L) != 0) {

            this.bodyText.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(viewModelScanningNotViewModelPaused));
        }
        if ((dirtyFlags & 0x89L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelInstructionText);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, viewModelCameraPermissionText);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads viewModel at click time, so a presenter set after the listeners were
        // attached is still used; a click while it is null does nothing.
        switch(sourceId) {
            case 1: {
                // presenter
                com.sybetia.customermobile.viewmodel.QRCodeScannerPresenter presenter = viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (presenter) != (null);
                if (viewModelJavaLangObjectNull) {



                    presenter.onGalleryClicked();
                }
                break;
            }
            case 2: {
                // presenter
                com.sybetia.customermobile.viewmodel.QRCodeScannerPresenter presenter = viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (presenter) != (null);
                if (viewModelJavaLangObjectNull) {



                    presenter.onBackClicked();
                }
                break;
            }
        }
    }
    public static ActivityQrcodeBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, including null, throws before a
        // binding is built.
        if (!"layout/activity_qrcode_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQrcodeBinding(bindingComponent, view);
    }
    
}
