/*
 * Binds an AppRatingBanner model to a rating banner layout: the constructor stores the views in
 * final fields, wires four fixed click callbacks and schedules a full bind. Setting the model or a
 * reported change on it only ORs bits into dirtyFlags and requests a rebind. executeBindings later
 * snapshots those bits and updates just the views whose masks they touch. Bit 0x1 means the model
 * object was replaced, bits 0x2 to 0x10 each mark one observed boolean property, and 0x20 means
 * everything, set by invalidateAll. Clicks reach the model through two reusable listener objects
 * or through _internalCallbackOnClick, which reads the current model at click time.
 */
package com.sybetia.customermobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.ViewBindings;
import com.sybetia.customermobile.viewmodel.AppRatingBanner;

public class LayoutAppRatingBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the three view ids located by id rather than by binding tag to their slots 15 to 17 in
     * the bindings array; the constructor leaves the tags of these three views alone.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_app_rating_shadow, 15);
        sViewsWithIds.put(R.id.iv_happy_happy, 16);
        sViewsWithIds.put(R.id.iv_neutral_sad, 17);
    }

    public final Button btnNegativeRegular;
    public final Button btnNegativeBold;
    public final Button btnPositiveRegular;
    public final Button btnPositiveBold;
    public final ImageButton btnHappy;
    public final ImageButton btnNeutral;
    public final ImageButton btnSadLeft;
    public final ImageButton btnSadRight;
    public final ImageView appRatingShadow;
    public final ImageView happyFace;
    public final ImageView neutralSadFace;
    public final RelativeLayout ratingPanel;
    public final LinearLayout neutralPanel;
    public final LinearLayout sadPanel;
    public final RelativeLayout shadowPanel;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView messageText;

    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;

    /**
     * Created on first use in executeBindings and reused across rebinds, so replacing the model
     * only swaps its presenter instead of allocating a new listener.
     */
    private RatingClickListener ratingClickListener;
    public static class RatingClickListener implements View.OnClickListener{
        private AppRatingBanner presenter;
        /**
         * Returns null for a null presenter, so the caller passes null to setOnClickListener and
         * removes the click handler rather than installing one with no presenter.
         */
        public RatingClickListener setPresenter(AppRatingBanner presenter) {
            this.presenter = presenter;
            return (presenter == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards to whichever presenter the last setPresenter call stored; executeBindings
            // updates that each time the model is replaced.
            this.presenter.onRatingClick(arg0);
        }
    }
    private CloseClickListener closeClickListener;
    public static class CloseClickListener implements View.OnClickListener{
        private AppRatingBanner presenter;
        /**
         * Same contract as RatingClickListener.setPresenter: a null presenter yields a null
         * listener.
         */
        public CloseClickListener setPresenter(AppRatingBanner presenter) {
            this.presenter = presenter;
            return (presenter == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.presenter.onCloseClick(arg0);
        }
    }
    private AppRatingBanner appRatingModel;
    /**
     * Starts with all bits set, but the constructor's invalidateAll immediately replaces it with
     * 0x20.
     */
    private long dirtyFlags = -1;
    public LayoutAppRatingBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observed objects; the model occupies local field id 0
        // through updateRegistration.
        super(bindingComponent, root, 1);
        // Resolves the layout's 18 views into slots 0 to 17 in one pass; slots below 15 are found
        // by binding tag, slots 15 to 17 through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.btnNegativeRegular = (Button) bindings[13];
        // Views found by binding tag have that tag cleared once they are stored in a field; the
        // id-mapped views in slots 15 to 17 below are not touched.
        this.btnNegativeRegular.setTag(null);
        this.btnNegativeBold = (Button) bindings[14];
        this.btnNegativeBold.setTag(null);
        this.btnPositiveRegular = (Button) bindings[9];
        this.btnPositiveRegular.setTag(null);
        this.btnPositiveBold = (Button) bindings[10];
        this.btnPositiveBold.setTag(null);
        this.btnHappy = (ImageButton) bindings[2];
        this.btnHappy.setTag(null);
        this.btnNeutral = (ImageButton) bindings[5];
        this.btnNeutral.setTag(null);
        this.btnSadLeft = (ImageButton) bindings[4];
        this.btnSadLeft.setTag(null);
        this.btnSadRight = (ImageButton) bindings[6];
        this.btnSadRight.setTag(null);
        this.appRatingShadow = (ImageView) bindings[15];
        this.happyFace = (ImageView) bindings[16];
        this.neutralSadFace = (ImageView) bindings[17];
        this.ratingPanel = (RelativeLayout) bindings[0];
        this.ratingPanel.setTag(null);
        this.neutralPanel = (LinearLayout) bindings[11];
        this.neutralPanel.setTag(null);
        this.sadPanel = (LinearLayout) bindings[7];
        this.sadPanel.setTag(null);
        this.shadowPanel = (RelativeLayout) bindings[1];
        this.shadowPanel.setTag(null);
        this.titleText = (TextView) bindings[12];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.messageText = (TextView) bindings[8];
        this.messageText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 4);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        // Must come after every field is assigned, because the bind it schedules touches every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x20 alone lies in every mask
                // executeBindings tests and already forces every view to refresh.
                dirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only variable id 145 is accepted; any other id leaves the binding unchanged and
            // returns false, so the caller knows it was ignored.
            if (145 == variableId) {
                    setAppRatingModel((AppRatingBanner) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setAppRatingModel(AppRatingBanner AppRatingModel) {
        // Moves the single observer slot, local id 0, onto the new model so its property changes
        // come back through onFieldChange.
        updateRegistration(0, AppRatingModel);
        this.appRatingModel = AppRatingModel;
        synchronized(this) {
            // Bit 0x1 is in every mask that reads the model, so a replacement refreshes both
            // listeners and all four visibilities.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model, is observed; changes reported for any other slot are not
        // handled.
        switch (localFieldId) {
            case 0 :
                return onChangeAppRatingModel((AppRatingBanner) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppRatingModel(AppRatingBanner AppRatingModel, int fieldId) {
        // Maps a model property id to one dirty bit so that only the dependent view rebinds: 0
        // sets 0x1 like a replacement, 97 sets 0x10 for feedbackVisible, 108 sets 0x8 for
        // storeVisible, 109 sets 0x4 for ratingVisible and 117 sets 0x2 for bannerShown. For
        // example, id 108 gives 0x8, which only the 0x29 mask tests, so only sadPanel's visibility
        // is recomputed.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 97: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 108: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 109: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 117: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        // Unknown property ids mark nothing dirty and return false, so no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving while views are being
        // updated sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These default to false, so with a null model every panel receives toVisibility(false)
        // and both listener locals below stay null.
        boolean ratingVisible = false;
        boolean feedbackVisible = false;
        boolean bannerShown = false;
        boolean storeVisible = false;
        AppRatingBanner appRatingModel = this.appRatingModel;

        if((dirtyFlags & 0x20L) != 0) {
                if(AppPrefs.isLargeFontEnabled()) {{
                    dirtyFlags |= 0x80L;
                }}
                else {
                    dirtyFlags |= 0x40L;
                }
        }
            CloseClickListener appRatingModelOnCloseClickMAppRatingKtAndroidviewViewOnClickListener = null;
            RatingClickListener appRatingModelOnRatingClickMAppRatingKtAndroidviewViewOnClickListener = null;

        // 0x3f is the union of bits 0x1 through 0x20, so the model is read only when a
        // model-dependent bit or the full-refresh bit is set.
        if (((0x3fL & dirtyFlags) != 0)) {

                if (((dirtyFlags & 0x21L) != 0)) {
                        // With no model both listener locals stay null, so the face buttons lose
                        // their rating and close handlers.
                        if (appRatingModel != null) {
                            // read appRatingModel::onCloseClick
                            appRatingModelOnCloseClickMAppRatingKtAndroidviewViewOnClickListener = (closeClickListener == null) ? (closeClickListener = new CloseClickListener()) : closeClickListener;
                            appRatingModelOnCloseClickMAppRatingKtAndroidviewViewOnClickListener = appRatingModelOnCloseClickMAppRatingKtAndroidviewViewOnClickListener.setPresenter(appRatingModel);
                            // read appRatingModel::onRatingClick
                            appRatingModelOnRatingClickMAppRatingKtAndroidviewViewOnClickListener = (ratingClickListener == null) ? (ratingClickListener = new RatingClickListener()) : ratingClickListener;
                            appRatingModelOnRatingClickMAppRatingKtAndroidviewViewOnClickListener = appRatingModelOnRatingClickMAppRatingKtAndroidviewViewOnClickListener.setPresenter(appRatingModel);
                        }
                }
                // Each property is read only when its own bit, the replacement bit 0x1 or the
                // full-refresh bit 0x20 is present; the same masks gate the matching view updates
                // further down.
                if (((dirtyFlags & 0x25L) != 0)) {

                        if (appRatingModel != null) {
                            // read appRatingModel.ratingVisible
                            ratingVisible = appRatingModel.isRatingVisible();
                        }
                }
                if (((dirtyFlags & 0x31L) != 0)) {

                        if (appRatingModel != null) {
                            // read appRatingModel.feedbackVisible
                            feedbackVisible = appRatingModel.isFeedbackVisible();
                        }
                }
                if (((dirtyFlags & 0x23L) != 0)) {

                        if (appRatingModel != null) {
                            // read appRatingModel.bannerShown
                            bannerShown = appRatingModel.isBannerShown();
                        }
                }
                if (((dirtyFlags & 0x29L) != 0)) {

                        if (appRatingModel != null) {
                            // read appRatingModel.storeVisible
                            storeVisible = appRatingModel.isStoreVisible();
                        }
                }
        }

        // Work that depends on no model state runs only on a full refresh: the four text buttons
        // get the id-carrying callbacks, and typefaces and the subtitle size are applied.
        if ((dirtyFlags & 0x20L) != 0) {

                // These callbacks read this.appRatingModel at click time, so they need no
                // reattaching when the model changes later.
                this.btnNegativeRegular.setOnClickListener(mCallback3);
                ViewBindings.setTypefaceByName(this.btnNegativeRegular, "Lane_Crawford_reg");
                this.btnNegativeBold.setOnClickListener(mCallback4);
                ViewBindings.setTypefaceByName(this.btnNegativeBold, "Lane_Crawford_bld");
                this.btnPositiveRegular.setOnClickListener(mCallback1);
                ViewBindings.setTypefaceByName(this.btnPositiveRegular, "Lane_Crawford_reg");
                this.btnPositiveBold.setOnClickListener(mCallback2);
                ViewBindings.setTypefaceByName(this.btnPositiveBold, "Lane_Crawford_bld");
                ViewBindings.setTypefaceByName(this.titleText, "Sabon-Roman");
                // The large-font preference is read only here, so a later change to it shows only
                // after invalidateAll; it selects the large or the normal dimension resource.
                TextViewBindingAdapter.setTextSize(this.subtitleText, (AppPrefs.isLargeFontEnabled()) ? subtitleText.getResources().getDimension(R.dimen.font_large) : subtitleText.getResources().getDimension(R.dimen.font_normal));
                ViewBindings.setTypefaceByName(this.subtitleText, "Sabon-Roman");
                ViewBindings.setTypefaceByName(this.messageText, "Sabon-Roman");
        }
        if ((dirtyFlags & 0x21L) != 0) {

                // The happy, neutral and sad buttons rate; the last button closes the banner.
                this.btnHappy.setOnClickListener(appRatingModelOnRatingClickMAppRatingKtAndroidviewViewOnClickListener);
                this.btnNeutral.setOnClickListener(appRatingModelOnRatingClickMAppRatingKtAndroidviewViewOnClickListener);
                this.btnSadLeft.setOnClickListener(appRatingModelOnRatingClickMAppRatingKtAndroidviewViewOnClickListener);
                this.btnSadRight.setOnClickListener(appRatingModelOnCloseClickMAppRatingKtAndroidviewViewOnClickListener);
        }
        if ((dirtyFlags & 0x23L) != 0) {

                // ratingPanel sits in slot 0, the layout root, so a false bannerShown hides the
                // whole banner together with the other panels.
                this.ratingPanel.setVisibility(ViewBindings.toVisibility(bannerShown));
        }
        if ((dirtyFlags & 0x31L) != 0) {

                this.neutralPanel.setVisibility(ViewBindings.toVisibility(feedbackVisible));
        }
        if ((dirtyFlags & 0x29L) != 0) {

                this.sadPanel.setVisibility(ViewBindings.toVisibility(storeVisible));
        }
        if ((dirtyFlags & 0x25L) != 0) {

                this.shadowPanel.setVisibility(ViewBindings.toVisibility(ratingVisible));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int arg, View callbackArg_0) {
        boolean appRatingModelJavaLangObjectNull;
        // Callback id 1 is btnPositiveRegular, 2 is btnPositiveBold, 3 is btnNegativeRegular and 4
        // is btnNegativeBold. The first boolean passed to onRatingSubmitted is true for the
        // positive pair, and the second is true for the bold pair. A click made while no model is
        // set does nothing.
        switch(arg) {
            case 1: {
                    AppRatingBanner appRatingModel = this.appRatingModel;
                    appRatingModelJavaLangObjectNull = false;

                    appRatingModelJavaLangObjectNull = (appRatingModel) != (null);
                    if (appRatingModelJavaLangObjectNull) {


                        appRatingModel.onRatingSubmitted(callbackArg_0, true, false);
                    }
                break;
            }
            case 2: {
                    AppRatingBanner appRatingModel = this.appRatingModel;
                    appRatingModelJavaLangObjectNull = false;

                    appRatingModelJavaLangObjectNull = (appRatingModel) != (null);
                    if (appRatingModelJavaLangObjectNull) {


                        appRatingModel.onRatingSubmitted(callbackArg_0, true, true);
                    }
                break;
            }
            case 3: {
                    AppRatingBanner appRatingModel = this.appRatingModel;
                    appRatingModelJavaLangObjectNull = false;

                    appRatingModelJavaLangObjectNull = (appRatingModel) != (null);
                    if (appRatingModelJavaLangObjectNull) {


                        appRatingModel.onRatingSubmitted(callbackArg_0, false, false);
                    }
                break;
            }
            case 4: {
                    AppRatingBanner appRatingModel = this.appRatingModel;
                    appRatingModelJavaLangObjectNull = false;

                    appRatingModelJavaLangObjectNull = (appRatingModel) != (null);
                    if (appRatingModelJavaLangObjectNull) {


                        appRatingModel.onRatingSubmitted(callbackArg_0, false, true);
                    }
                break;
            }
        }
    }
    public static LayoutAppRatingBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag is not this layout's marker, so binding the wrong layout
        // fails at once with a RuntimeException naming the tag found.
        if (!"layout/layout_app_rating_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new LayoutAppRatingBinding(bindingComponent, view);
    }
}
