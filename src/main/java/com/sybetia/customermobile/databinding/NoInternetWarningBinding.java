/*
 * Binds a no-connection banner to one ConnectivityViewModel. The model's offline flag sets the
 * root frame's visibility and clickability and drives an animated show or hide of the inner
 * layout, and the retry button's click goes to the model's dismissBanner. Setters and change
 * callbacks set dirty bits: 0x1 for a new or wholly changed model, 0x2 for the offline property
 * and 0x4 for a full refresh. executeBindings applies only the parts those bits select.
 */
package com.sybetia.customermobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybetia.customermobile.utils.ViewBindings;
import com.sybetia.customermobile.viewmodel.ConnectivityViewModel;

public class NoInternetWarningBinding extends ViewDataBinding {
    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    public final RelativeLayout warningLayout;
    private final FrameLayout rootFrame;
    private final TextView labelText;
    private final ImageButton retryButton;
    private ConnectivityViewModel warningModel;
    private WarningClickListener warningListener;

    private long dirtyFlags = -1;

    public NoInternetWarningBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Four tagged views fill slots 0 to 3, and slot 0 is the root frame.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.labelText = (TextView) bindings[2];
        this.labelText.setTag(null);
        this.retryButton = (ImageButton) bindings[3];
        this.retryButton.setTag(null);
        this.warningLayout = (RelativeLayout) bindings[1];
        this.warningLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone is enough because every mask in executeBindings includes it, and it is the
            // only bit that sets the label typeface.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 145 is the only variable id accepted; any other id returns false.
            case 145 :
                setWarningModel((ConnectivityViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setWarningModel(ConnectivityViewModel warningModel) {
        updateRegistration(0, warningModel);
        this.warningModel = warningModel;
        synchronized(this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onWarningModelChanged((ConnectivityViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onWarningModelChanged(ConnectivityViewModel warningModel, int fieldId) {
        // Id 146 sets 0x2, which only re-reads isOffline. Id 0 sets 0x1, which works like a model
        // swap and also rebuilds the retry listener.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1;
                }
                return true;
            }
            case 146: {
                synchronized(this) {
                    dirtyFlags |= 0x2;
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
        com.sybetia.customermobile.viewmodel.ConnectivityViewModel warningModel = this.warningModel;
        com.sybetia.customermobile.databinding.NoInternetWarningBinding.WarningClickListener warningModelCallDismissBannerClickOnViewViewAndroidViewViewWarningModel = null;
        boolean warningModelOffline = false;

        // Mask 0x7 covers all three bits, so isOffline is read on every pass that has any bit set;
        // a null model leaves it false.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                if (warningModel != null) {
                    if (warningListener == null) {
                        warningListener = new com.sybetia.customermobile.databinding.NoInternetWarningBinding.WarningClickListener();
                    }
                    warningModelCallDismissBannerClickOnViewViewAndroidViewViewWarningModel = warningListener.setModel(warningModel);
                }
            }
            if (warningModel != null) {
                // read warningModel.offline
                warningModelOffline = warningModel.isOffline();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The frame's clickability, its visibility and the animated inner layout all follow
            // the same flag within one pass.
            this.rootFrame.setClickable(warningModelOffline);
            this.rootFrame.setVisibility(ViewBindings.toVisibility(warningModelOffline));
            ConnectivityViewModel.animateVisibility(this.warningLayout, warningModelOffline);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The typeface is applied only on a full refresh because no model property affects it.
            ViewBindings.setTypefaceByName( this.labelText, "Lane_Crawford_med");
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Under 0x5 only. A null model leaves the listener local null, so the retry button
            // loses its handler.
            this.retryButton.setOnClickListener(warningModelCallDismissBannerClickOnViewViewAndroidViewViewWarningModel);
        }
    }
    public static NoInternetWarningBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_no_internet_warning_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NoInternetWarningBinding(bindingComponent, view);
    }
    /**
     * onClick calls dismissBanner on the stored model without a null check. setModel returns null
     * for a null model, so such an instance is never attached to the button.
     */
    public static class WarningClickListener implements android.view.View.OnClickListener{
        private ConnectivityViewModel model;
        public WarningClickListener setModel(ConnectivityViewModel model) {
            this.model = model;
            return model == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.model.dismissBanner(view);
        }
    }
}
