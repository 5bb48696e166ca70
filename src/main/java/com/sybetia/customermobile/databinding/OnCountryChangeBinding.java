/*
 * Binds a confirm-country-change dialog to one CountryPopupViewModel. The message is a formatted
 * string filled with the model's selected and current country labels. The dialog's visibility
 * follows the model's visible flag, and the close button calls onCloseClick. The yes and no
 * buttons both call confirmCountryChange, passing true or false. Change notices set dirty bits
 * (0x1 for the model, 0x2, 0x4 and 0x8 for single properties, 0x10 for a full refresh), and
 * executeBindings reads and writes only what those bits select.
 */
package com.sybetia.customermobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.percent.PercentRelativeLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.utils.ViewBindings;
import com.sybetia.customermobile.viewmodel.CountryPopupViewModel;

public class OnCountryChangeBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener  {
    private static final IncludedLayouts INCLUDES = null;
    /**
     * Maps the view with id iv_change_country to slot 6. flagImage is read from that slot and,
     * unlike the tagged views, its tag is left as it is.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public final Button yesButton;
    public final Button noButton;
    public final ImageButton closeButton;
    public final ImageView flagImage;
    public final PercentRelativeLayout contentLayout;
    public final TextView messageText;
    private final FrameLayout dialogFrame;
    private final android.view.View.OnClickListener yesListener;
    private final android.view.View.OnClickListener noListener;
    private CountryPopupViewModel countryModel;
    private CountryClickListener countryListener;

    private long dirtyFlags = -1;

    static {
        VIEWS_WITH_IDS.put(R.id.iv_change_country, 6);
    }

    public OnCountryChangeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS);
        this.yesButton = (Button) bindings[5];
        this.yesButton.setTag(null);
        this.noButton = (Button) bindings[4];
        this.noButton.setTag(null);
        this.closeButton = (ImageButton) bindings[2];
        this.closeButton.setTag(null);
        this.flagImage = (ImageView) bindings[6];
        this.dialogFrame = (FrameLayout) bindings[0];
        this.dialogFrame.setTag(null);
        this.contentLayout = (PercentRelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.messageText = (TextView) bindings[3];
        this.messageText.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 come back to _internalCallbackOnClick to tell yes from no. These two
        // listener objects are created once and stay for the binding's lifetime.
        yesListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        noListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is 0x10, the full-refresh bit, and every mask in executeBindings includes it.
            dirtyFlags = 16;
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
                setCountryModel((CountryPopupViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setCountryModel(CountryPopupViewModel countryModel) {
        updateRegistration(0, countryModel);
        this.countryModel = countryModel;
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
                return onCountryModelChanged((CountryPopupViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onCountryModelChanged(CountryPopupViewModel countryModel, int fieldId) {
        // Id 117 sets 0x2, which matches only 0x13 and refreshes visibility. Ids 69 and 9 set 0x4
        // and 0x8, both inside 0x1d, so either one rebuilds the whole message. For example, id 69
        // gives 0x1d & 0x4 = 4 (rebuild) but 0x13 & 0x4 = 0, so visibility is not touched. Id 0
        // sets 0x1, which matches every model mask.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1;
                }
                return true;
            }
            case 117: {
                synchronized(this) {
                    dirtyFlags |= 0x2;
                }
                return true;
            }
            case 69: {
                synchronized(this) {
                    dirtyFlags |= 0x4;
                }
                return true;
            }
            case 9: {
                synchronized(this) {
                    dirtyFlags |= 0x8;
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
        com.sybetia.customermobile.viewmodel.CountryPopupViewModel countryModel = this.countryModel;
        boolean countryModelVisible = false;
        com.sybetia.customermobile.databinding.OnCountryChangeBinding.CountryClickListener countryModelCloseClickOnViewView = null;
        java.lang.String stringOfCountryChangeMessageCountryModelSelectedCountryCodeCountryModelCountryCode = null;
        java.lang.String countryModelSelectedCountryCode = null;
        java.lang.String countryModelCountryCode = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x11L) != 0) {
                if (countryModel != null) {
                    if (countryListener == null) {
                        countryListener = new com.sybetia.customermobile.databinding.OnCountryChangeBinding.CountryClickListener();
                    }
                    countryModelCloseClickOnViewView = countryListener.setModel(countryModel);
                }
            }
            // Both labels are read together because the message needs both of them. With a null
            // model they stay null but are still passed as the format arguments.
            if ((dirtyFlags & 0x1dL) != 0) {
                if (countryModel != null) {
                    // read countryModel.countryCode
                    countryModelCountryCode = countryModel.getCountryLabel();
                    // read countryModel.selectedCountryCode
                    countryModelSelectedCountryCode = countryModel.getSelectedCountryLabel();
                }

                // read R.string.on_country_change_message
                stringOfCountryChangeMessageCountryModelSelectedCountryCodeCountryModelCountryCode = messageText.getResources().getString(R.string.on_country_change_message, countryModelSelectedCountryCode, countryModelCountryCode);
            }
            if ((dirtyFlags & 0x13L) != 0) {
                if (countryModel != null) {
                    // read countryModel.visible
                    countryModelVisible = countryModel.getVisible();
                }
            }
        }
        // Runs only on a full refresh, because the yes and no listeners never change and the
        // typeface names are fixed.
        if ((dirtyFlags & 0x10L) != 0) {
            this.yesButton.setOnClickListener(yesListener);
            ViewBindings.setTypefaceByName( this.yesButton, "Lane_Crawford_bld");
            this.noButton.setOnClickListener(noListener);
            ViewBindings.setTypefaceByName( this.noButton, "Lane_Crawford_bld");
            ViewBindings.setTypefaceByName( this.messageText, "Sabon-Roman");
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // A null model gives a null listener, which removes the close button's handler.
            this.closeButton.setOnClickListener(countryModelCloseClickOnViewView);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // dialogFrame and contentLayout both follow the same visible flag in one pass, with
            // the animation started on contentLayout before its visibility is set directly.
            this.dialogFrame.setVisibility(ViewBindings.toVisibility(countryModelVisible));
            CountryPopupViewModel.animateVisibility(this.contentLayout, countryModelVisible);
            this.contentLayout.setVisibility(ViewBindings.toVisibility(countryModelVisible));
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // Written under 0x1d, the same mask that built the string, so the text always reflects
            // the labels read in this pass.
            ViewBindings.setHtmlText(this.messageText, stringOfCountryChangeMessageCountryModelSelectedCountryCodeCountryModelCountryCode);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        switch(sourceId) {
            case 1: {
                CountryPopupViewModel countryModel = this.countryModel;
                if (countryModel != null) {
                    countryModel.confirmCountryChange(view, true);
                }
                break;
            }
            case 2: {
                CountryPopupViewModel countryModel = this.countryModel;
                if (countryModel != null) {
                    countryModel.confirmCountryChange(view, false);
                }
                break;
            }
        }
    }
    public static OnCountryChangeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root carries this layout's expected tag; a missing
        // tag also fails the check.
        if (!"layout/layout_on_country_change_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OnCountryChangeBinding(bindingComponent, view);
    }
    /**
     * Calls onCloseClick on the stored model without a null check. setModel returns null for a
     * null model, so an instance is only attached while it holds one.
     */
    public static class CountryClickListener implements android.view.View.OnClickListener{
        private CountryPopupViewModel model;
        public CountryClickListener setModel(CountryPopupViewModel model) {
            this.model = model;
            return model == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.model.onCloseClick(view);
        }
    }
}
