/*
 * Binds the checkout screen layout to three view models and to three included sub-layouts. The
 * constructor resolves the views through mapBindings and then marks everything dirty. Setters and
 * observable change callbacks OR bits into mDirtyFlags and request a rebind. executeBindings later
 * takes those bits and refreshes only the views whose inputs changed, and then runs the pending
 * bindings of the included layouts. The checkout model drives the close click listener, the
 * visibility of the checkout container (submitting) and the visibility of the inner frame
 * (confirmed).
 */
package com.sybetia.customermobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.utils.ViewBindings;
import com.sybetia.customermobile.viewmodel.AppRatingBanner;
import com.sybetia.customermobile.viewmodel.CheckoutViewModel;
import com.sybetia.customermobile.viewmodel.ConnectivityViewModel;
import com.sybetia.customermobile.views.MainWebView;

public class ActivityCheckoutBinding extends ViewDataBinding {

    /**
     * The includes are registered under view slot 1, the RelativeLayout container. The toolbar,
     * the no-internet warning and the app-rating layouts fill binding slots 5, 6 and 7 of the 10
     * slots.
     */
    private static final ViewDataBinding.IncludedLayouts APP_RATING_BINDINGS;
    private static final SparseIntArray VIEW_IDS;

    static {
        APP_RATING_BINDINGS = new ViewDataBinding.IncludedLayouts(10);
        APP_RATING_BINDINGS.setIncludes(1,
                new String[]{"toolbar_main", "layout_no_internet_warning", "layout_app_rating"},
                new int[]{5, 6, 7},
                new int[]{R.layout.toolbar_main,
                        R.layout.layout_no_internet_warning,
                        R.layout.layout_app_rating});
        // Maps two layout ids that carry no binding expressions to slots 8 and 9, so mapBindings
        // can still hand back the web view and the placeholder.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.wv_checkout, 8);
        VIEW_IDS.put(R.id.v_placeholder, 9);
    }

    private final FrameLayout frameContainer;
    private final RelativeLayout warningContainer;
    private final FrameLayout visibilityContainer;
    public final TextView titleText;
    public final LinearLayout checkoutContainer;
    public final LayoutAppRatingBinding layoutAppRating;
    public final NoInternetWarningBinding layoutNoInternetWarning;
    public final ToolbarMainBinding toolbarMain;
    public final MainWebView checkoutWebView;
    public final View placeholder;
    private AppRatingBanner viewModel;
    private ConnectivityViewModel customerModel;
    private CheckoutViewModel checkoutModel;
    private OnClickListenerImpl listener;
    /**
     * Bit layout: 0x1 warning include, 0x2 rating model, 0x4 connectivity model, 0x8 rating
     * include, 0x10 toolbar include, 0x20 checkout model replaced, 0x40 checkout field 43, 0x80
     * checkout field 101, 0x100 full refresh. The constructor sets it to 0x100 through
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityCheckoutBinding(DataBindingComponent bindingComponent, View root) {
        // The 6 is the number of observable local field ids (0 to 5) that updateRegistration and
        // onFieldChange use below.
        super(bindingComponent, root, 6);
        Object[] bindings = mapBindings(bindingComponent, root, 10, APP_RATING_BINDINGS, VIEW_IDS);
        this.layoutAppRating = (LayoutAppRatingBinding) bindings[7];
        setContainedBinding(this.layoutAppRating);
        this.layoutNoInternetWarning = (NoInternetWarningBinding) bindings[6];
        setContainedBinding(this.layoutNoInternetWarning);
        this.checkoutContainer = (LinearLayout) bindings[3];
        // Views that have binding expressions get their tag cleared once mapBindings has located
        // them. The web view and the placeholder are only looked up by id, so they keep their
        // tags.
        this.checkoutContainer.setTag(null);
        this.frameContainer = (FrameLayout) bindings[0];
        this.frameContainer.setTag(null);
        this.warningContainer = (RelativeLayout) bindings[1];
        this.warningContainer.setTag(null);
        this.visibilityContainer = (FrameLayout) bindings[2];
        this.visibilityContainer.setTag(null);
        this.toolbarMain = (ToolbarMainBinding) bindings[5];
        setContainedBinding(this.toolbarMain);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.placeholder = (View) bindings[9];
        this.checkoutWebView = (MainWebView) bindings[8];
        // Stores this binding on the root view, so the root can later be mapped back to its
        // binding.
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityCheckoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag names this layout. Binding any other view throws, rather
        // than casting slots that do not match.
        if ("layout/activity_checkout_0".equals(view.getTag())) {
            return new ActivityCheckoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:"
                                   + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-refresh bit, 0x100. Every mask used in executeBindings includes
            // 0x100, so the next pass rewrites every bound view. The three includes are
            // invalidated directly, not through their own bits.
            mDirtyFlags = 256;
        }
        toolbarMain.invalidateAll();
        layoutNoInternetWarning.invalidateAll();
        layoutAppRating.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this binding's own bits first, then each include, and reports pending work if
            // any of them still has unapplied changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarMain.hasPendingBindings()) {
            return true;
        }
        if (layoutNoInternetWarning.hasPendingBindings()) {
            return true;
        }
        if (layoutAppRating.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Maps the variable ids 4, 40 and 145 to their typed setters. Returning false lets the
        // caller know this layout has no variable with that id.
        switch (variableId) {
            case 4:
                setViewModel((AppRatingBanner) variable);
                break;
            case 40:
                setCustomerModel((ConnectivityViewModel) variable);
                break;
            case 145:
                setCheckoutModel((CheckoutViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(AppRatingBanner viewModel) {
        // Moves the observable registration for local id 1 to the new model, so later property
        // changes on it reach onFieldChange. Passing null drops the registration.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setCustomerModel(ConnectivityViewModel customerModel) {
        updateRegistration(2, customerModel);
        this.customerModel = customerModel;
        synchronized (this) {
            mDirtyFlags |= 0x4;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    public void setCheckoutModel(CheckoutViewModel checkoutModel) {
        updateRegistration(5, checkoutModel);
        this.checkoutModel = checkoutModel;
        synchronized (this) {
            mDirtyFlags |= 0x20;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match the updateRegistration slots. Ids 0, 3 and 4 are the included
        // bindings, and ids 1, 2 and 5 are the view models.
        switch (localFieldId) {
            case 0:
                return onChangeLayoutNoInternetWarning((NoInternetWarningBinding) object, fieldId);
            case 1:
                return onChangeViewModel((AppRatingBanner) object, fieldId);
            case 2:
                return onChangeCustomerModel((ConnectivityViewModel) object, fieldId);
            case 3:
                return onChangeLayoutAppRating((LayoutAppRatingBinding) object, fieldId);
            case 4:
                return onChangeToolbarMain((ToolbarMainBinding) object, fieldId);
            case 5:
                return onChangeCheckoutModel((CheckoutViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutNoInternetWarning(NoInternetWarningBinding LayoutNoInternetWarning,
                                                    int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole observed object changed, so the include's bit is set. Any
            // other field id is ignored and returns false.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModel(AppRatingBanner ViewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeCustomerModel(ConnectivityViewModel CustomerModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x4;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeLayoutAppRating(LayoutAppRatingBinding LayoutAppRating, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x8;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeToolbarMain(ToolbarMainBinding ToolbarMain, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x10;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeCheckoutModel(CheckoutViewModel CheckoutModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x20;
                }
                return true;
            // Two specific checkout-model properties get their own bits. A change to only one of
            // them refreshes just the view that depends on it, not the whole checkout section.
            case 43:
                synchronized (this) {
                    mDirtyFlags |= 0x40;
                }
                return true;
            case 101:
                synchronized (this) {
                    mDirtyFlags |= 0x80;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot of the flags and clears them under the lock. A change that arrives
            // while the views are being updated sets fresh bits and causes another pass, so it is
            // not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sybetia.customermobile.viewmodel.AppRatingBanner viewModel =
                this.viewModel;
        com.sybetia.customermobile.viewmodel.ConnectivityViewModel customerModel =
                this.customerModel;
        boolean confirmedViewPagerBooleanPagerViewCheckoutModelConfirmedJavaLangBoolean = false;
        com.sybetia.customermobile.viewmodel.CheckoutViewModel checkoutModel =
                this.checkoutModel;
        OnClickListenerImpl
                checkoutModelOnCloseClickAndroidViewViewCheckoutModelJavaLangObject = null;
        boolean confirmedViewPagerBooleanPagerViewsSubmittingJavaLangBooleanCheckoutModel =
                false;

        // 0x1e0 covers full refresh, checkout replaced and both checkout field bits. The checkout
        // model is read only when one of these is set, and each value stays at its default (false
        // or null) when the model is null.
        if ((dirtyFlags & 0x1e0l) != 0) {

            // Example: only field 101 changed, so the flags are 0x80. 0x80 & 0x120 is 0, so the
            // listener is kept. 0x80 & 0x1a0 is not 0, so submitting is re-read. 0x80 & 0x160 is
            // 0, so confirmed is skipped.
            if (((dirtyFlags & 0x120l) != 0) && (checkoutModel != null)) {
                // read CheckoutModel::onCloseClick
                checkoutModelOnCloseClickAndroidViewViewCheckoutModelJavaLangObject =
                        (((this.listener == null) ? (this.listener =
                                new OnClickListenerImpl()) :
                                this.listener).setViewModel(checkoutModel));
            }
            if (((dirtyFlags & 0x1a0l) != 0) && (checkoutModel != null)) {
                // read CheckoutModel::submitting
                confirmedViewPagerBooleanPagerViewsSubmittingJavaLangBooleanCheckoutModel =
                        checkoutModel.getSubmitting();
            }
            if (((dirtyFlags & 0x160l) != 0) && (checkoutModel != null)) {
                // read CheckoutModel::confirmed
                confirmedViewPagerBooleanPagerViewCheckoutModelConfirmedJavaLangBoolean =
                        checkoutModel.getConfirmed();
            }
        }

        // The rating model is passed into the include when it is replaced or changed (0x2) or on a
        // full refresh. The include then applies it on its own binding pass.
        if ((dirtyFlags & 0x102l) != 0) {
            this.layoutAppRating.setAppRatingModel(viewModel);
        }
        if ((dirtyFlags & 0x104l) != 0) {
            this.layoutNoInternetWarning.setWarningModel(customerModel);
        }
        if ((dirtyFlags & 0x120l) != 0) {
            this.checkoutContainer.setOnClickListener(checkoutModelOnCloseClickAndroidViewViewCheckoutModelJavaLangObject);
        }
        // The checkout container's visibility follows the submitting flag, converted by
        // ViewBindings.toVisibility.
        if ((dirtyFlags & 0x1a0l) != 0) {
            this.checkoutContainer.setVisibility(ViewBindings.toVisibility(
                    confirmedViewPagerBooleanPagerViewsSubmittingJavaLangBooleanCheckoutModel));
        }
        if ((dirtyFlags & 0x160l) != 0) {
            this.visibilityContainer.setVisibility(ViewBindings.toVisibility(
                    confirmedViewPagerBooleanPagerViewCheckoutModelConfirmedJavaLangBoolean));
        }
        // The typeface is a constant, so it is applied only on a full refresh and never on
        // ordinary updates.
        if ((dirtyFlags & 0x100l) != 0) {
            ViewBindings.setTypefaceByName((View) this.titleText, "Lane_Crawford_bld");
        }
        // The includes' own pending bindings run after the parent views have been updated, so any
        // models passed to them above are already in place.
        executeBindingsOn(toolbarMain);
        executeBindingsOn(layoutNoInternetWarning);
        executeBindingsOn(layoutAppRating);
    }

    /**
     * A reusable click adapter that forwards each click to the current checkout model's
     * onCloseClick.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private CheckoutViewModel viewModel;

        public OnClickListenerImpl setViewModel(CheckoutViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener, which then removes the listener.
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onCloseClick(arg0);
        }
    }
}
