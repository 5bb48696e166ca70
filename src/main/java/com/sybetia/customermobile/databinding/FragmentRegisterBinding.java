/*
 * Keeps a registration form's views and a LoginPresenter view model in step, in both directions.
 * The constructor maps the inflated view tree into fields and calls invalidateAll, which schedules
 * the first full pass of executeBindings. Each observed property change, and each setViewModel
 * call, sets a bit in mDirtyFlags. executeBindings then re-reads only the getters whose bit is set
 * and pushes the results into text fields, check boxes, visibility and click listeners. Edits and
 * check toggles flow back through the InverseBindingListener fields into the presenter's setters.
 * All reads and writes of mDirtyFlags happen under the instance lock.
 */
package com.sybetia.customermobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.sybetia.customermobile.R;

import java.util.Locale;

public class FragmentRegisterBinding extends android.databinding.ViewDataBinding {
    /**
     * Null because the layout pulls in no included layouts, so mapBindings has none to resolve.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array, so that views found by id rather than by
     * binding tag land at fixed indices 40 to 48.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.space_between_social_buttons, 40);
        sViewsWithIds.put(R.id.spinner_title, 41);
        sViewsWithIds.put(R.id.ll_first_name_wrapper, 42);
        sViewsWithIds.put(R.id.spinner_country, 43);
        sViewsWithIds.put(R.id.spinner_province, 44);
        sViewsWithIds.put(R.id.spinner_district, 45);
        sViewsWithIds.put(R.id.et_fake_focus, 46);
        sViewsWithIds.put(R.id.wv_terms_conditions, 47);
        sViewsWithIds.put(R.id.rl_disagree_terms_conditions, 48);
    }
    // views
    public final com.phillipcalvin.iconbutton.IconButton mIbPrevious;
    /**
     * The four icon buttons share one social-login click listener, and their visibility follows
     * the saved country.
     */
    public final com.phillipcalvin.iconbutton.IconButton mIbNext;
    /**
     * Gets the cancel click listener in executeBindings, and its bold style follows the saved
     * language.
     */
    public final android.widget.Button mBtnSubmit;
    public final com.phillipcalvin.iconbutton.IconButton mIbClear;
    public final com.phillipcalvin.iconbutton.IconButton mIbBack;
    public final com.sybetia.customermobile.views.BlackUnderlineEditText mEtEmail;
    public final com.sybetia.customermobile.views.BlackUnderlineEditText mEtLastName;
    public final com.sybetia.customermobile.views.BlackUnderlineEditText mEtPassword;
    public final com.sybetia.customermobile.views.BlackUnderlineEditText mEtPhone;
    public final com.sybetia.customermobile.views.BlackUnderlineEditText mEtConfirmEmail;
    /**
     * Taken from the id table at slot 46. Unlike the bound views, its tag is not cleared and
     * nothing in executeBindings touches it.
     */
    public final android.widget.EditText mEtFakeFocus;
    public final com.sybetia.customermobile.views.BlackUnderlineEditText mEtAddress;
    public final com.sybetia.customermobile.views.BlackUnderlineEditText mEtCompany;
    public final com.sybetia.customermobile.views.BlackUnderlineEditText mEtPostcode;
    public final com.sybetia.customermobile.views.BlackUnderlineEditText mEtConfirmPassword;
    public final android.widget.LinearLayout mLlEmailWrapper;
    public final android.widget.LinearLayout mLlPhoneWrapper;
    public final android.widget.LinearLayout mLlAddressWrapper;
    /**
     * Resolved by id at slot 42. It is exposed to callers but never bound here.
     */
    public final android.widget.LinearLayout mLlFirstNameWrapper;
    public final android.widget.LinearLayout mLlPasswordWrapper;
    /**
     * The private views below are changed only by executeBindings, through visibility, typeface or
     * checked state, so callers cannot reach them.
     */
    private final android.widget.LinearLayout mLlTermsWrapper;
    private final android.widget.FrameLayout mFlWrapper;
    private final android.widget.LinearLayout mLlSubscribeWrapper;
    private final android.widget.LinearLayout mLlMarketingWrapper;
    private final android.widget.TextView mTvSocialLabel;
    private final android.widget.TextView mTvTermsLabel;
    private final android.widget.CheckBox mCbSubscribe;
    private final android.widget.CheckBox mCbTerms;
    private final android.widget.CheckBox mCbMarketing;
    private final android.widget.TextView mTvSubscribeLabel;
    private final android.widget.TextView mTvMarketingLabel;
    /**
     * This field and the spinners, scroll spacer and web view in slots 40 to 48 are found by id
     * and handed to callers unchanged.
     */
    public final android.widget.LinearLayout mRlDisagreeTermsConditions;
    public final android.view.View mSpaceBetweenSocialButtons;
    public final android.support.v7.widget.AppCompatSpinner mSpinnerCountry;
    public final android.support.v7.widget.AppCompatSpinner mSpinnerDistrict;
    public final android.support.v7.widget.AppCompatSpinner mSpinnerProvince;
    public final android.support.v7.widget.AppCompatSpinner mSpinnerTitle;
    public final android.widget.ScrollView mScrollView;
    public final android.support.design.widget.TextInputLayout mTilFirstName;
    public final android.support.design.widget.TextInputLayout mTilEmail;
    public final android.support.design.widget.TextInputLayout mTilPhone;
    public final android.support.design.widget.TextInputLayout mTilConfirmEmail;
    public final android.support.design.widget.TextInputLayout mTilPassword;
    public final android.support.design.widget.TextInputLayout mTilAddress;
    public final android.support.design.widget.TextInputLayout mTilCompany;
    public final android.support.design.widget.TextInputLayout mTilPostcode;
    public final android.support.design.widget.TextInputLayout mTilConfirmPassword;
    public final android.widget.TextView mTvNote;
    /**
     * Taken from slot 47 of the id table. Its tag is not cleared and nothing in executeBindings
     * touches it.
     */
    public final android.webkit.WebView mWvTermsConditions;
    // variables
    private com.sybetia.customermobile.viewmodel.LoginPresenter mViewModel;
    // listeners
    private com.sybetia.customermobile.databinding.FragmentRegisterBinding.ViewModelClickListenerA mClickListenerA;
    /**
     * Both click-listener holders are created lazily on the first pass that has a view model.
     * Later passes reuse the same objects.
     */
    private com.sybetia.customermobile.databinding.FragmentRegisterBinding.ViewModelClickListenerB mClickListenerB;
    /**
     * Attached to mEtEmail by the full-invalidation block of executeBindings. The forward binding
     * writes getLastName into mEtEmail and mEtConfirmEmail, so both fields feed setLastName.
     */
    private android.databinding.InverseBindingListener mEtEmailTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.lastName
            //         is viewModel.setLastName((java.lang.String) newValue)
            java.lang.String newValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(mEtEmail);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.sybetia.customermobile.viewmodel.LoginPresenter viewModel = mViewModel;



            // The null check means any typing before setViewModel is called reaches no model and
            // is not kept.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setLastName(((java.lang.String) (newValue)));
            }
        }
    };
    /**
     * Attached to mEtLastName. The same property is also written from mEtCompany, and
     * executeBindings copies getFirstName back into both fields when bit 0x20 is set.
     */
    private android.databinding.InverseBindingListener mEtLastNameTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.firstName
            //         is viewModel.setFirstName((java.lang.String) newValue)
            java.lang.String newValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(mEtLastName);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.sybetia.customermobile.viewmodel.LoginPresenter viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setFirstName(((java.lang.String) (newValue)));
            }
        }
    };
    /**
     * Attached to mEtPassword. mEtConfirmPassword writes through the same setter, and bit 0x8
     * refreshes both fields from getEmail.
     */
    private android.databinding.InverseBindingListener mEtPasswordTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email
            //         is viewModel.setEmail((java.lang.String) newValue)
            java.lang.String newValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(mEtPassword);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.sybetia.customermobile.viewmodel.LoginPresenter viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setEmail(((java.lang.String) (newValue)));
            }
        }
    };
    /**
     * Attached to mEtPhone, which is the only field bound to the promo-code property. Bit 0x200
     * pushes getPromoCode back into it.
     */
    private android.databinding.InverseBindingListener mEtPhoneTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.promoCode
            //         is viewModel.setPromoCode((java.lang.String) newValue)
            java.lang.String newValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(mEtPhone);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.sybetia.customermobile.viewmodel.LoginPresenter viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setPromoCode(((java.lang.String) (newValue)));
            }
        }
    };
    /**
     * Attached to mEtConfirmEmail. Whichever of it or mEtEmail is edited last sets the value that
     * bit 0x40 copies into both.
     */
    private android.databinding.InverseBindingListener mEtConfirmEmailTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.lastName
            //         is viewModel.setLastName((java.lang.String) newValue)
            java.lang.String newValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(mEtConfirmEmail);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.sybetia.customermobile.viewmodel.LoginPresenter viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setLastName(((java.lang.String) (newValue)));
            }
        }
    };
    /**
     * Attached to mEtAddress, which is the only field bound to the password property. Bit 0x10
     * refreshes it from getPassword.
     */
    private android.databinding.InverseBindingListener mEtAddressTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password
            //         is viewModel.setPassword((java.lang.String) newValue)
            java.lang.String newValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(mEtAddress);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.sybetia.customermobile.viewmodel.LoginPresenter viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setPassword(((java.lang.String) (newValue)));
            }
        }
    };
    /**
     * Attached to mEtCompany, the second writer of the first-name property alongside mEtLastName.
     */
    private android.databinding.InverseBindingListener mEtCompanyTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.firstName
            //         is viewModel.setFirstName((java.lang.String) newValue)
            java.lang.String newValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(mEtCompany);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.sybetia.customermobile.viewmodel.LoginPresenter viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setFirstName(((java.lang.String) (newValue)));
            }
        }
    };
    /**
     * Attached to mEtPostcode, which is the only field bound to the birthday property. Bit 0x80
     * refreshes it from getBirthday.
     */
    private android.databinding.InverseBindingListener mEtPostcodeTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.birthday
            //         is viewModel.setBirthday((java.lang.String) newValue)
            java.lang.String newValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(mEtPostcode);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.sybetia.customermobile.viewmodel.LoginPresenter viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setBirthday(((java.lang.String) (newValue)));
            }
        }
    };
    /**
     * Attached to mEtConfirmPassword, the second writer of the email property alongside
     * mEtPassword.
     */
    private android.databinding.InverseBindingListener mEtConfirmPasswordTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email
            //         is viewModel.setEmail((java.lang.String) newValue)
            java.lang.String newValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(mEtConfirmPassword);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.sybetia.customermobile.viewmodel.LoginPresenter viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setEmail(((java.lang.String) (newValue)));
            }
        }
    };
    /**
     * Fires when mCbMarketing is toggled and stores its checked state through setTermsAccepted.
     * Bit 0x1000 later pushes isTermsAccepted back into the same box.
     */
    private android.databinding.InverseBindingListener mCbMarketingCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.termsAccepted
            //         is viewModel.setTermsAccepted((boolean) paramNewValue)
            boolean paramNewValue = mCbMarketing.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.sybetia.customermobile.viewmodel.LoginPresenter viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setTermsAccepted(((boolean) (paramNewValue)));
            }
        }
    };
    /**
     * Fires when mCbTerms is toggled and stores its checked state through setShowLoading. Bit
     * 0x400 pushes isShowLoading back into it.
     */
    private android.databinding.InverseBindingListener mCbTermsCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.showLoading
            //         is viewModel.setShowLoading((boolean) paramNewValue)
            boolean paramNewValue = mCbTerms.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.sybetia.customermobile.viewmodel.LoginPresenter viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setShowLoading(((boolean) (paramNewValue)));
            }
        }
    };
    /**
     * Fires when mCbSubscribe is toggled and stores its checked state through setKeepSignedIn. Bit
     * 0x100 pushes isKeepSignedIn back into it.
     */
    private android.databinding.InverseBindingListener mCbSubscribeCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.keepSignedIn
            //         is viewModel.setKeepSignedIn((boolean) paramNewValue)
            boolean paramNewValue = mCbSubscribe.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.sybetia.customermobile.viewmodel.LoginPresenter viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setKeepSignedIn(((boolean) (paramNewValue)));
            }
        }
    };
    /**
     * Holds one bit per source of change. Bit 0x1 is the whole view model, bit 0x2000 is a full
     * invalidation, and bits 0x2 to 0x1000 are single properties as mapped in onChangeViewModel.
     * It starts as all ones, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces it with 0x2000.
     */
    private long mDirtyFlags = -1L;

    /**
     * Expects a root view whose tree matches this layout. bind checks the tag before calling this
     * constructor.
     */
    public FragmentRegisterBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 tells the base class to observe one local field, and setViewModel registers the
        // view model as field 0.
        super(bindingComponent, root, 1);
        // Gathers 49 views into an array indexed 0 to 48: tagged views by their binding index, and
        // the rest through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds);
        this.mIbPrevious = (com.phillipcalvin.iconbutton.IconButton) bindings[4];
        // Clearing each bound view's tag once it has been resolved leaves the tag free for other
        // uses. The views resolved by id are skipped because they carry no binding tag.
        this.mIbPrevious.setTag(null);
        this.mIbNext = (com.phillipcalvin.iconbutton.IconButton) bindings[6];
        this.mIbNext.setTag(null);
        this.mBtnSubmit = (android.widget.Button) bindings[36];
        this.mBtnSubmit.setTag(null);
        this.mIbClear = (com.phillipcalvin.iconbutton.IconButton) bindings[3];
        this.mIbClear.setTag(null);
        this.mIbBack = (com.phillipcalvin.iconbutton.IconButton) bindings[5];
        this.mIbBack.setTag(null);
        this.mEtEmail = (com.sybetia.customermobile.views.BlackUnderlineEditText) bindings[23];
        this.mEtEmail.setTag(null);
        this.mEtLastName = (com.sybetia.customermobile.views.BlackUnderlineEditText) bindings[20];
        this.mEtLastName.setTag(null);
        this.mEtPassword = (com.sybetia.customermobile.views.BlackUnderlineEditText) bindings[10];
        this.mEtPassword.setTag(null);
        this.mEtPhone = (com.sybetia.customermobile.views.BlackUnderlineEditText) bindings[34];
        this.mEtPhone.setTag(null);
        this.mEtConfirmEmail = (com.sybetia.customermobile.views.BlackUnderlineEditText) bindings[26];
        this.mEtConfirmEmail.setTag(null);
        this.mEtFakeFocus = (android.widget.EditText) bindings[46];
        this.mEtAddress = (com.sybetia.customermobile.views.BlackUnderlineEditText) bindings[12];
        this.mEtAddress.setTag(null);
        this.mEtCompany = (com.sybetia.customermobile.views.BlackUnderlineEditText) bindings[29];
        this.mEtCompany.setTag(null);
        this.mEtPostcode = (com.sybetia.customermobile.views.BlackUnderlineEditText) bindings[31];
        this.mEtPostcode.setTag(null);
        this.mEtConfirmPassword = (com.sybetia.customermobile.views.BlackUnderlineEditText) bindings[15];
        this.mEtConfirmPassword.setTag(null);
        this.mLlEmailWrapper = (android.widget.LinearLayout) bindings[18];
        this.mLlEmailWrapper.setTag(null);
        this.mLlPhoneWrapper = (android.widget.LinearLayout) bindings[8];
        this.mLlPhoneWrapper.setTag(null);
        this.mLlAddressWrapper = (android.widget.LinearLayout) bindings[24];
        this.mLlAddressWrapper.setTag(null);
        this.mLlFirstNameWrapper = (android.widget.LinearLayout) bindings[42];
        this.mLlPasswordWrapper = (android.widget.LinearLayout) bindings[13];
        this.mLlPasswordWrapper.setTag(null);
        this.mLlTermsWrapper = (android.widget.LinearLayout) bindings[1];
        this.mLlTermsWrapper.setTag(null);
        this.mFlWrapper = (android.widget.FrameLayout) bindings[16];
        this.mFlWrapper.setTag(null);
        this.mLlSubscribeWrapper = (android.widget.LinearLayout) bindings[17];
        this.mLlSubscribeWrapper.setTag(null);
        this.mLlMarketingWrapper = (android.widget.LinearLayout) bindings[2];
        this.mLlMarketingWrapper.setTag(null);
        this.mTvSocialLabel = (android.widget.TextView) bindings[21];
        this.mTvSocialLabel.setTag(null);
        this.mTvTermsLabel = (android.widget.TextView) bindings[27];
        this.mTvTermsLabel.setTag(null);
        this.mCbSubscribe = (android.widget.CheckBox) bindings[32];
        this.mCbSubscribe.setTag(null);
        this.mCbTerms = (android.widget.CheckBox) bindings[35];
        this.mCbTerms.setTag(null);
        this.mCbMarketing = (android.widget.CheckBox) bindings[37];
        this.mCbMarketing.setTag(null);
        this.mTvSubscribeLabel = (android.widget.TextView) bindings[38];
        this.mTvSubscribeLabel.setTag(null);
        this.mTvMarketingLabel = (android.widget.TextView) bindings[39];
        this.mTvMarketingLabel.setTag(null);
        this.mRlDisagreeTermsConditions = (android.widget.LinearLayout) bindings[48];
        this.mSpaceBetweenSocialButtons = (android.view.View) bindings[40];
        this.mSpinnerCountry = (android.support.v7.widget.AppCompatSpinner) bindings[43];
        this.mSpinnerDistrict = (android.support.v7.widget.AppCompatSpinner) bindings[45];
        this.mSpinnerProvince = (android.support.v7.widget.AppCompatSpinner) bindings[44];
        this.mSpinnerTitle = (android.support.v7.widget.AppCompatSpinner) bindings[41];
        this.mScrollView = (android.widget.ScrollView) bindings[0];
        this.mScrollView.setTag(null);
        this.mTilFirstName = (android.support.design.widget.TextInputLayout) bindings[22];
        this.mTilFirstName.setTag(null);
        this.mTilEmail = (android.support.design.widget.TextInputLayout) bindings[19];
        this.mTilEmail.setTag(null);
        this.mTilPhone = (android.support.design.widget.TextInputLayout) bindings[9];
        this.mTilPhone.setTag(null);
        this.mTilConfirmEmail = (android.support.design.widget.TextInputLayout) bindings[33];
        this.mTilConfirmEmail.setTag(null);
        this.mTilPassword = (android.support.design.widget.TextInputLayout) bindings[25];
        this.mTilPassword.setTag(null);
        this.mTilAddress = (android.support.design.widget.TextInputLayout) bindings[11];
        this.mTilAddress.setTag(null);
        this.mTilCompany = (android.support.design.widget.TextInputLayout) bindings[28];
        this.mTilCompany.setTag(null);
        this.mTilPostcode = (android.support.design.widget.TextInputLayout) bindings[30];
        this.mTilPostcode.setTag(null);
        this.mTilConfirmPassword = (android.support.design.widget.TextInputLayout) bindings[14];
        this.mTilConfirmPassword.setTag(null);
        this.mTvNote = (android.widget.TextView) bindings[7];
        this.mTvNote.setTag(null);
        this.mWvTermsConditions = (android.webkit.WebView) bindings[47];
        // Tags the root with this binding, so the binding can be found again from the view.
        setRootTag(root);
        // Schedules the first full pass. Until setViewModel is called, that pass sees a null model
        // and leaves every text field, check box and click listener at its default.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any bits already set. That is harmless because
                // every mask in executeBindings includes 0x2000, so every block runs anyway.
                mDirtyFlags = 0x2000L;
        }
        // Asks the base class to schedule executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true for any nonzero bit, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { boolean variableSet = true;
        switch (variableId) {
            // Id 145 is the view model variable. The cast throws ClassCastException if another
            // type is passed under that id.
            case 145 : {
                setViewModel((com.sybetia.customermobile.viewmodel.LoginPresenter) variable);
                break;
            }
            default : {
                variableSet = false;
            }
        };
        return variableSet;
    }

    /**
     * Accepts null. In that case every getter is skipped, so text fields, check boxes and click
     * listeners are reset on the next pass.
     */
    public void setViewModel(com.sybetia.customermobile.viewmodel.LoginPresenter ViewModel) {
        // Moves the property observer from the old model to the new one at local field 0. Without
        // this, onFieldChange would never hear the new model's changes.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets bit 0x1, which is part of every property mask in executeBindings, so all
            // view-model-driven blocks rerun, though not the typeface and watcher block.
            mDirtyFlags |= 0x1L;
        }
        // Tells this binding's own observers that the variable with id 145 has changed.
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is observed. Any other id returns false, which tells
        // the base class that no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sybetia.customermobile.viewmodel.LoginPresenter) object, fieldId);
        }
        return false;
    }
    // Marks the dirty bit that belongs to the changed view model property.
    private boolean onChangeViewModel(com.sybetia.customermobile.viewmodel.LoginPresenter ViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the binding library's signal that all properties changed, so it sets
            // the whole-model bit 0x1 rather than a single property bit.
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // For example, a change to field 18 sets 0x200. In the next pass, 0x200 & 0x2201 is
            // nonzero, so only getPromoCode is read and only mEtPhone is refreshed.
            case 18 : {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            // Field id 20 sets 0x2, the savedCountry bit that drives the visibility block.
            case 20 : {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 26 : {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 29 : {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 35 : {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 48 : {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
            case 53 : {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 64 : {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 91 : {
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            case 92 : {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case 93 : {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 135 : {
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
        // Taking a snapshot and clearing it under the lock means that a change arriving while the
        // views update sets a fresh bit for the next pass, instead of being wiped out afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFirstName = null;
        com.sybetia.customermobile.databinding.FragmentRegisterBinding.ViewModelClickListenerA viewModelCancelClickListener = null;
        com.sybetia.customermobile.databinding.FragmentRegisterBinding.ViewModelClickListenerB viewModelSocialLoginClickListener = null;
        java.lang.String viewModelPassword = null;
        boolean savedCountryNotEqualsChina = false;
        boolean savedCountryEqualsChina = false;
        java.lang.String viewModelLastName = null;
        java.lang.String viewModelBirthday = null;
        boolean viewModelKeepSignedIn = false;
        java.lang.String viewModelPromoCode = null;
        boolean languageZh = false;
        boolean viewModelTermsAccepted = false;
        boolean viewModelBusy = false;
        // Reads the model once, so a setViewModel call during this pass cannot mix two models
        // within it.
        com.sybetia.customermobile.viewmodel.LoginPresenter ViewModel = mViewModel;
        // Computed only when the country block will run. Locale.CHINA.getCountry() gives the ISO
        // code "CN".
        java.lang.String chinaCountry = ((dirtyFlags & 0x2003L) != 0) ? Locale.CHINA.getCountry() : null;
        boolean savedCountryIsChina = false;
        boolean savedCountryIsNotChina = false;
        java.lang.String viewModelEmail = null;
        boolean viewModelShowLoading = false;

        // 0x3fff covers all fourteen bits, so this skips every getter when nothing is dirty.
        if ((dirtyFlags & 0x3fffL) != 0) {
            // Each mask is a property bit plus 0x1 and 0x2000. For example, 0x2009 reads getEmail
            // after a full invalidation, a model swap or a change to field 135.
            if ((dirtyFlags & 0x2009L) != 0 && ViewModel != null) {
                viewModelEmail = ViewModel.getEmail();
            }
            if ((dirtyFlags & 0x2003L) != 0) {
                java.lang.String savedCountry = null;
                if (ViewModel != null) {
                    savedCountry = ViewModel.getSavedCountry();
                }
                // The two comparisons use the same code, so both flag pairs come out identical. A
                // null country leaves both false, which turns on every view keyed to the negated
                // flags.
                if (savedCountry != null) {
                    savedCountryIsChina = savedCountry.equalsIgnoreCase(Locale.CHINA.getCountry());
                    savedCountryEqualsChina = savedCountry.equalsIgnoreCase(chinaCountry);
                }
                savedCountryIsNotChina = !savedCountryIsChina;
                savedCountryNotEqualsChina = !savedCountryEqualsChina;
            }
            if ((dirtyFlags & 0x2021L) != 0 && ViewModel != null) {
                viewModelFirstName = ViewModel.getFirstName();
            }
            // The click listeners are rebuilt only with a live model. With a null model the local
            // variables stay null, and the buttons below get a null click listener.
            if ((dirtyFlags & 0x2001L) != 0 && ViewModel != null) {
                if (mClickListenerA == null) {
                    mClickListenerA = new com.sybetia.customermobile.databinding.FragmentRegisterBinding.ViewModelClickListenerA();
                }
                // Calling setListener on an existing holder also redirects clicks on views that
                // already hold it, because the views keep a reference to the same object.
                viewModelCancelClickListener = mClickListenerA.setListener(ViewModel);
                if (mClickListenerB == null) {
                    mClickListenerB = new com.sybetia.customermobile.databinding.FragmentRegisterBinding.ViewModelClickListenerB();
                }
                viewModelSocialLoginClickListener = mClickListenerB.setListener(ViewModel);
            }
            if ((dirtyFlags & 0x2801L) != 0) {
                java.lang.String language = null;
                if (ViewModel != null) {
                    language = ViewModel.getSavedLanguage();
                }
                // Compares ignoring case, so "ZH" also counts. A null language leaves languageZh
                // false.
                if (language != null) {
                    languageZh = language.equalsIgnoreCase("zh");
                }
            }
            if ((dirtyFlags & 0x2011L) != 0 && ViewModel != null) {
                viewModelPassword = ViewModel.getPassword();
            }
            if ((dirtyFlags & 0x2041L) != 0 && ViewModel != null) {
                viewModelLastName = ViewModel.getLastName();
            }
            if ((dirtyFlags & 0x2081L) != 0 && ViewModel != null) {
                viewModelBirthday = ViewModel.getBirthday();
            }
            if ((dirtyFlags & 0x2101L) != 0 && ViewModel != null) {
                viewModelKeepSignedIn = ViewModel.isKeepSignedIn();
            }
            if ((dirtyFlags & 0x2201L) != 0 && ViewModel != null) {
                viewModelPromoCode = ViewModel.getPromoCode();
            }
            if ((dirtyFlags & 0x3001L) != 0 && ViewModel != null) {
                viewModelTermsAccepted = ViewModel.isTermsAccepted();
            }
            if ((dirtyFlags & 0x2005L) != 0 && ViewModel != null) {
                viewModelBusy = ViewModel.isBusy();
            }
            if ((dirtyFlags & 0x2401L) != 0 && ViewModel != null) {
                viewModelShowLoading = ViewModel.isShowLoading();
            }
        }
        // All four icon buttons route to onSocialLoginClicked, and the submit button routes to
        // onCancelClicked.
        if ((dirtyFlags & 0x2001L) != 0) {
            this.mIbPrevious.setOnClickListener(viewModelSocialLoginClickListener);
            this.mIbNext.setOnClickListener(viewModelSocialLoginClickListener);
            this.mBtnSubmit.setOnClickListener(viewModelCancelClickListener);
            this.mIbClear.setOnClickListener(viewModelSocialLoginClickListener);
            this.mIbBack.setOnClickListener(viewModelSocialLoginClickListener);
        }
        // Turns the country flags into visibility for each view. ViewBindings.toVisibility decides
        // which visibility each boolean maps to.
        if ((dirtyFlags & 0x2003L) != 0) {
            this.mIbPrevious.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(savedCountryIsNotChina));
            this.mIbNext.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(savedCountryIsNotChina));
            this.mIbClear.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(savedCountryIsChina));
            this.mIbBack.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(savedCountryIsChina));
            this.mLlEmailWrapper.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(savedCountryEqualsChina));
            this.mLlPhoneWrapper.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(savedCountryIsChina));
            this.mLlAddressWrapper.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(savedCountryNotEqualsChina));
            this.mLlPasswordWrapper.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(savedCountryIsNotChina));
            this.mLlTermsWrapper.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(savedCountryIsNotChina));
            this.mFlWrapper.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(savedCountryNotEqualsChina));
            this.mLlSubscribeWrapper.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(savedCountryEqualsChina));
            this.mLlMarketingWrapper.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(savedCountryIsNotChina));
            this.mTvSubscribeLabel.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(savedCountryNotEqualsChina));
            this.mTvMarketingLabel.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(savedCountryEqualsChina));
        }
        // Runs only on bit 0x2000, so typefaces and change watchers are installed after
        // invalidateAll, never after a single property change.
        if ((dirtyFlags & 0x2000L) != 0) {
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.mIbPrevious, "Lane_Crawford_bld");
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.mIbNext, "Lane_Crawford_bld");
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.mIbClear, "Lane_Crawford_bld");
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.mIbBack, "Lane_Crawford_bld");
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.mEtEmail, "Sabon-Roman");
            // Hooks the matching InverseBindingListener to the field's text changes. The three
            // plain callbacks are passed as null, so only the write-back to the model runs.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mEtEmail, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, mEtEmailTextAttrChanged);
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.mEtLastName, "Sabon-Roman");
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mEtLastName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, mEtLastNameTextAttrChanged);
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.mEtPassword, "Sabon-Roman");
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mEtPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, mEtPasswordTextAttrChanged);
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.mEtPhone, "Sabon-Roman");
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mEtPhone, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, mEtPhoneTextAttrChanged);
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.mEtConfirmEmail, "Sabon-Roman");
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mEtConfirmEmail, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, mEtConfirmEmailTextAttrChanged);
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.mEtAddress, "Sabon-Roman");
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mEtAddress, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, mEtAddressTextAttrChanged);
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.mEtCompany, "Sabon-Roman");
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mEtCompany, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, mEtCompanyTextAttrChanged);
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.mEtPostcode, "Sabon-Roman");
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mEtPostcode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, mEtPostcodeTextAttrChanged);
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.mEtConfirmPassword, "Sabon-Roman");
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mEtConfirmPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, mEtConfirmPasswordTextAttrChanged);
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.mTvSocialLabel, "Lane_Crawford_med");
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.mTvTermsLabel, "Lane_Crawford_med");
            // Attaches each check box's inverse listener with no extra checked-change callback, so
            // a toggle only writes the new state back to the presenter.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mCbSubscribe, (android.widget.CompoundButton.OnCheckedChangeListener) null, mCbSubscribeCheckedAttrChanged);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mCbTerms, (android.widget.CompoundButton.OnCheckedChangeListener) null, mCbTermsCheckedAttrChanged);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mCbMarketing, (android.widget.CompoundButton.OnCheckedChangeListener) null, mCbMarketingCheckedAttrChanged);
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.mTvSubscribeLabel, "Sabon-Roman");
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.mTilFirstName, "Sabon-Roman");
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.mTilEmail, "Sabon-Roman");
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.mTilPhone, "Sabon-Roman");
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.mTilConfirmEmail, "Sabon-Roman");
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.mTilPassword, "Sabon-Roman");
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.mTilAddress, "Sabon-Roman");
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.mTilCompany, "Sabon-Roman");
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.mTilPostcode, "Sabon-Roman");
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.mTilConfirmPassword, "Sabon-Roman");
        }
        // Bit 0x800 (field 48) or a model swap refreshes the submit button's bold style from
        // languageZh.
        if ((dirtyFlags & 0x2801L) != 0) {
            com.sybetia.customermobile.utils.ViewBindings.setBoldStyle(this.mBtnSubmit, languageZh);
        }
        // For example, field 26 sets 0x40. Then 0x40 & 0x2041 is nonzero, getLastName is read
        // above, and both email fields receive it here, while the other text blocks are skipped.
        if ((dirtyFlags & 0x2041L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mEtEmail, viewModelLastName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mEtConfirmEmail, viewModelLastName);
        }
        if ((dirtyFlags & 0x2021L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mEtLastName, viewModelFirstName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mEtCompany, viewModelFirstName);
        }
        // The same value lands in the password and confirm-password fields, because both are bound
        // to getEmail.
        if ((dirtyFlags & 0x2009L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mEtPassword, viewModelEmail);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mEtConfirmPassword, viewModelEmail);
        }
        if ((dirtyFlags & 0x2201L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mEtPhone, viewModelPromoCode);
        }
        if ((dirtyFlags & 0x2011L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mEtAddress, viewModelPassword);
        }
        if ((dirtyFlags & 0x2081L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mEtPostcode, viewModelBirthday);
        }
        // With a null model these check boxes are set to false, since their locals keep their
        // default values.
        if ((dirtyFlags & 0x2101L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mCbSubscribe, viewModelKeepSignedIn);
        }
        if ((dirtyFlags & 0x2401L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mCbTerms, viewModelShowLoading);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mCbMarketing, viewModelTermsAccepted);
        }
        // Bit 0x4 (field 29) re-reads isBusy and updates only the note's visibility.
        if ((dirtyFlags & 0x2005L) != 0) {
            this.mTvNote.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(viewModelBusy));
        }
    }
    /**
     * Accepts only a view whose tag is the layout tag string. Any other tag, including null, makes
     * it throw a RuntimeException naming the tag it found.
     */
    public static com.sybetia.customermobile.databinding.FragmentRegisterBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.sybetia.customermobile.databinding.FragmentRegisterBinding(bindingComponent, view);
    }
    /**
     * Holds the current presenter so one object can serve as the click listener for many buttons
     * across passes.
     */
    public static class ViewModelClickListenerB implements android.view.View.OnClickListener{
        private com.sybetia.customermobile.viewmodel.LoginPresenter mViewModel;
        public ViewModelClickListenerB setListener(com.sybetia.customermobile.viewmodel.LoginPresenter viewModel) {
            this.mViewModel = viewModel;
            // Returns null for a null model, so a caller that passes the result to
            // setOnClickListener clears the listener instead of installing one with no target.
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the presenter. executeBindings attaches this listener
            // only after a non-null model has been stored.
            this.mViewModel.onSocialLoginClicked(arg0);
        }
    }
    /**
     * Same pattern as ViewModelClickListenerB, but wired only to the submit button.
     */
    public static class ViewModelClickListenerA implements android.view.View.OnClickListener{
        private com.sybetia.customermobile.viewmodel.LoginPresenter mViewModel;
        public ViewModelClickListenerA setListener(com.sybetia.customermobile.viewmodel.LoginPresenter viewModel) {
            this.mViewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to onCancelClicked on whichever presenter setListener stored
            // last.
            this.mViewModel.onCancelClicked(arg0);
        }
    }
}
