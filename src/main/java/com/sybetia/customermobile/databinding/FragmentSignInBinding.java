/*
 * Binds the sign-in screen's nineteen mapped views to a SignInViewModel in both directions. The
 * constructor looks the views up once and calls invalidateAll. setViewModel registers the model in
 * observer slot 0, and each recognised property change from it sets one bit in mDirtyFlags through
 * onChangeViewModel. executeBindings later takes and clears those bits under the lock and
 * refreshes only the views whose masks they hit. User edits flow back through the three inverse
 * listeners into setEmail, setPassword and setTermsAccepted, and the four static listener classes
 * forward clicks to the current view model.
 */
package com.sybetia.customermobile.databinding;

import com.sybetia.customermobile.R;

public class FragmentSignInBinding extends android.databinding.ViewDataBinding  {

	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	private static final android.util.SparseIntArray sViewsWithIds;
	/**
	 * Runs when emailEditText's text changes, through the watcher installed in the 0x100 block of
	 * executeBindings, and copies the current text into the view model; with no view model set,
	 * the typed text is not stored anywhere.
	 */
	private android.databinding.InverseBindingListener mEmailAttrChanged = new android.databinding.InverseBindingListener() {
		@Override
		public void onChange() {
			// Inverse of viewModel.email
			//         is viewModel.setEmail((java.lang.String) callbackArg_0)
			java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(emailEditText);
			// localize variables for thread safety
			// viewModel
			com.sybetia.customermobile.viewmodel.SignInViewModel viewModel = mViewModel;
			// viewModel != null
			boolean viewModelJavaLangObjectNull = false;



			viewModelJavaLangObjectNull = (viewModel) != (null);
			if (viewModelJavaLangObjectNull) {


				viewModel.setEmail(callbackArg_0);
			}
		}
	};
	/**
	 * Same path as mEmailAttrChanged, but for passwordEditText and setPassword.
	 */
	private android.databinding.InverseBindingListener mPasswordAttrChanged = new android.databinding.InverseBindingListener() {
		@Override
		public void onChange() {
			// Inverse of viewModel.password
			//         is viewModel.setPassword((java.lang.String) callbackArg_0)
			java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEditText);
			// localize variables for thread safety
			// viewModel != null
			boolean viewModelJavaLangObjectNull = false;
			// viewModel
			com.sybetia.customermobile.viewmodel.SignInViewModel viewModel = mViewModel;



			viewModelJavaLangObjectNull = (viewModel) != (null);
			if (viewModelJavaLangObjectNull) {


				viewModel.setPassword(callbackArg_0);
			}
		}
	};
	/**
	 * Copies rememberCheckBox's checked state into the view model's termsAccepted property, which
	 * is the same property executeBindings reads back into the checkbox, so both directions use
	 * one value.
	 */
	private android.databinding.InverseBindingListener mRememberAttrChanged = new android.databinding.InverseBindingListener() {
		@Override
		public void onChange() {
			// Inverse of viewModel.termsAccepted
			//         is viewModel.setTermsAccepted((boolean) callbackArg_0)
			boolean callbackArg_0 = rememberCheckBox.isChecked();
			// localize variables for thread safety
			// viewModel != null
			boolean viewModelJavaLangObjectNull = false;
			// viewModel
			com.sybetia.customermobile.viewmodel.SignInViewModel viewModel = mViewModel;



			viewModelJavaLangObjectNull = (viewModel) != (null);
			if (viewModelJavaLangObjectNull) {


				viewModel.setTermsAccepted(callbackArg_0);
			}
		}
	};
	/**
	 * Holds one bit per dependency, as laid out in the flag mapping after bind; the all-ones start
	 * value is replaced by 0x100 as soon as the constructor calls invalidateAll.
	 */
	private long mDirtyFlags = 0xffffffffffffffffL;
	private com.sybetia.customermobile.viewmodel.SignInViewModel mViewModel;
	/**
	 * These four are created lazily in executeBindings and then reused for every later view model,
	 * and each keeps its own reference to the model it forwards clicks to.
	 */
	private FragmentSignInBinding.FacebookClickListener mFacebookListener;
	private FragmentSignInBinding.ExistingUsersClickListener mExistingUsersListener;
	private FragmentSignInBinding.RegisterClickListener mRegisterListener;
	private FragmentSignInBinding.ContinueClickListener mContinueListener;
	private final android.widget.ScrollView scrollView;
	public final com.phillipcalvin.iconbutton.IconButton facebookButton;
	public final com.phillipcalvin.iconbutton.IconButton googleButton;
	public final android.widget.Button existingUsersButton;
	private final android.widget.LinearLayout existingUsersLayout;
	public final android.widget.Button continueButton;
	public final android.widget.EditText fakeFocusEditText;
	public final com.sybetia.customermobile.views.BlackUnderlineEditText emailEditText;
	public final com.sybetia.customermobile.views.BlackUnderlineEditText passwordEditText;
	private final android.widget.TextView registerTextView;
	private final android.widget.TextView loginTitle;
	private final android.widget.CheckBox rememberCheckBox;
	public final com.phillipcalvin.iconbutton.IconButton weChatButton;
	public final com.phillipcalvin.iconbutton.IconButton weiboButton;
	public final android.support.design.widget.TextInputLayout emailLayout;
	public final android.support.design.widget.TextInputLayout passwordLayout;
	private final android.widget.TextView checkoutTitle;
	private final android.widget.TextView socialLoginTitle;
	public final android.view.View spaceBetweenSocialButtons;


	/**
	 * The 1 passed to super reserves the single observer slot that setViewModel fills with
	 * updateRegistration(0, ...). Views reached through layout tags have those tags cleared after
	 * lookup, while fakeFocusEditText and spaceBetweenSocialButtons, found through sViewsWithIds,
	 * are left alone. The final invalidateAll queues the first full binding pass.
	 */
	public FragmentSignInBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
		super(bindingComponent, root, 1);
		final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
		this.facebookButton = (com.phillipcalvin.iconbutton.IconButton) bindings[14];
		this.facebookButton.setTag(null);
		this.googleButton = (com.phillipcalvin.iconbutton.IconButton) bindings[16];
		this.googleButton.setTag(null);
		this.existingUsersButton = (android.widget.Button) bindings[3];
		this.existingUsersButton.setTag(null);
		this.continueButton = (android.widget.Button) bindings[11];
		this.continueButton.setTag(null);
		this.weChatButton = (com.phillipcalvin.iconbutton.IconButton) bindings[13];
		this.weChatButton.setTag(null);
		this.weiboButton = (com.phillipcalvin.iconbutton.IconButton) bindings[15];
		this.weiboButton.setTag(null);
		this.fakeFocusEditText = (android.widget.EditText) bindings[17];
		this.emailEditText = (com.sybetia.customermobile.views.BlackUnderlineEditText) bindings[6];
		this.emailEditText.setTag(null);
		this.passwordEditText = (com.sybetia.customermobile.views.BlackUnderlineEditText) bindings[8];
		this.passwordEditText.setTag(null);
		this.scrollView = (android.widget.ScrollView) bindings[0];
		this.scrollView.setTag(null);
		this.existingUsersLayout = (android.widget.LinearLayout) bindings[1];
		this.existingUsersLayout.setTag(null);
		this.registerTextView = (android.widget.TextView) bindings[10];
		this.registerTextView.setTag(null);
		this.loginTitle = (android.widget.TextView) bindings[12];
		this.loginTitle.setTag(null);
		this.checkoutTitle = (android.widget.TextView) bindings[2];
		this.checkoutTitle.setTag(null);
		this.socialLoginTitle = (android.widget.TextView) bindings[4];
		this.socialLoginTitle.setTag(null);
		this.rememberCheckBox = (android.widget.CheckBox) bindings[9];
		this.rememberCheckBox.setTag(null);
		this.spaceBetweenSocialButtons = (android.view.View) bindings[18];
		this.emailLayout = (android.support.design.widget.TextInputLayout) bindings[5];
		this.emailLayout.setTag(null);
		this.passwordLayout = (android.support.design.widget.TextInputLayout) bindings[7];
		this.passwordLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Sets only flag 8, the full-refresh bit, and every mask tested in executeBindings
				// includes 0x100, so this one bit refreshes every binding, including the typefaces
				// and watchers that no other flag reaches.
				mDirtyFlags = 0x100L;
		}
		requestRebind();
	}






	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Any bit set since the last executeBindings counts as pending, because
			// executeBindings resets the field to zero.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		// Variable id 145 is the only one accepted; any other id leaves the binding unchanged and
		// returns false.
		switch (variableId) {
		
			// viewModel
			case 145 :
				setViewModel((com.sybetia.customermobile.viewmodel.SignInViewModel) variable);
				break;
			default:
				variableSet = false;
				break;
		}
		return variableSet;
	}



	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Slot 0 is the only observed slot, and setViewModel fills it, so every callback from the
		// view model lands in onChangeViewModel.
		switch (localFieldId) {
			case 0 :
				return onChangeViewModel((com.sybetia.customermobile.viewmodel.SignInViewModel) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModel(com.sybetia.customermobile.viewmodel.SignInViewModel ViewModel, int fieldId) {
		// Maps each reported field id to one dirty bit from the flag mapping, for example 142 to
		// 0x8 (email) and 64 to 0x10 (password). Id 0 means the whole model changed and sets 0x1,
		// which every view-model mask includes. Unknown ids return false and mark nothing.
		switch (fieldId) {
			case 0: {
				synchronized(this) {
						mDirtyFlags |= 0x1L;
				}
				return true;
			}
			case 20: {
				synchronized(this) {
						mDirtyFlags |= 0x80L;
				}
				return true;
			}
			case 29: {
				synchronized(this) {
						mDirtyFlags |= 0x4L;
				}
				return true;
			}
			case 48: {
				synchronized(this) {
						mDirtyFlags |= 0x40L;
				}
				return true;
			}
			case 49: {
				synchronized(this) {
						mDirtyFlags |= 0x2L;
				}
				return true;
			}
			case 64: {
				synchronized(this) {
						mDirtyFlags |= 0x10L;
				}
				return true;
			}
			case 93: {
				synchronized(this) {
						mDirtyFlags |= 0x20L;
				}
				return true;
			}
			case 142: {
				synchronized(this) {
						mDirtyFlags |= 0x8L;
				}
				return true;
			}
		}
		return false;
	}

	public void setViewModel(com.sybetia.customermobile.viewmodel.SignInViewModel ViewModel) {
		// Registers the new model in slot 0 before storing it, so that property callbacks from it
		// reach onFieldChange.
		updateRegistration(0, ViewModel);
		this.mViewModel = ViewModel;
		synchronized(this) {
			// Flag 0x1 is part of every view-model mask, so the next pass re-reads every property
			// from the new model.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(145);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Copies and clears the flags under the lock, so that a change reported while the
			// views are being updated sets fresh bits for the next pass instead of being wiped.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// localize variables for thread safety
		// viewModel.getTermsUrl()
		java.lang.String viewModelTermsUrl = null;
		// viewModel.getMode() == LoginMode.CHECKOUT ? loginTitle.getResources().getString(R.string.existing_users) : loginTitle.getResources().getString(R.string.social_login)
		java.lang.String viewModelModeLoginTitleAndroidResourcesRStringExistingUsersLoginTitleAndroidResourcesRStringSocialLogin = null;
		FragmentSignInBinding.FacebookClickListener viewModelFacebookListener = null;
		FragmentSignInBinding.ExistingUsersClickListener viewModelExistingUsersListener = null;
		// viewModel.getEmail()
		java.lang.String viewModelEmail = null;
		// viewModel.getMode() == LoginMode.CHECKOUT
		boolean viewModelModeLoginModeCHECKOUT = false;
		FragmentSignInBinding.RegisterClickListener viewModelRegisterListener = null;
		FragmentSignInBinding.ContinueClickListener viewModelContinueListener = null;
		// viewModel.getPassword()
		java.lang.String viewModelPassword = null;
		// viewModel.getPrivacyUrl().equalsIgnoreCase("zh")
		boolean viewModelPrivacyUrlEqualsIgnoreCaseZh = false;
		// viewModel
		com.sybetia.customermobile.viewmodel.SignInViewModel viewModel = mViewModel;
		// viewModel.getTermsUrl().equalsIgnoreCase(Locale.CHINA.getCountry())
		boolean viewModelTermsUrlEqualsIgnoreCaseChinaCountry;
		// viewModel.isLoading()
		boolean viewModelIsLoading;
		// viewModel.isTermsAccepted()
		boolean viewModelIsTermsAccepted;
		// !viewModel.getTermsUrl().equals(Locale.CHINA.getCountry())
		boolean viewModelTermsUrlNotEqualsChinaCountry;

		// 0x1ff covers flags 0 to 8; when none of them is set, every read is skipped and the
		// booleans fall back to false in the else branch.
		if ((dirtyFlags & 0x1ffL) != 0) {
			if ((dirtyFlags & 0x181L) != 0) {
				if (viewModel != null) {
					viewModelTermsUrl = viewModel.getTermsUrl();
				}
				boolean viewModelTermsUrlEqualsChinaCountry;
				// A null model or a null termsUrl makes both comparisons false, so notEquals
				// becomes true. The comparisons differ on case: "cn" gives ignoreCase true and
				// notEquals true, while "CN" gives ignoreCase true and notEquals false.
				if (viewModelTermsUrl != null) {
					viewModelTermsUrlEqualsIgnoreCaseChinaCountry = viewModelTermsUrl.equalsIgnoreCase(java.util.Locale.CHINA.getCountry());
					viewModelTermsUrlEqualsChinaCountry = viewModelTermsUrl.equals(java.util.Locale.CHINA.getCountry());
				} else {
					viewModelTermsUrlEqualsIgnoreCaseChinaCountry = false;
					viewModelTermsUrlEqualsChinaCountry = false;
				}
				viewModelTermsUrlNotEqualsChinaCountry = !viewModelTermsUrlEqualsChinaCountry;
			} else {
				viewModelTermsUrlNotEqualsChinaCountry = false;
				viewModelTermsUrlEqualsIgnoreCaseChinaCountry = false;
			}
			// Listeners are only wired when a model exists. With a null model the local listeners
			// stay null, and the 0x101 block below sets null click listeners on all seven click
			// targets.
			if ((dirtyFlags & 0x101L) != 0 && viewModel != null) {
				// click listeners are created once and pointed at the current view model
				if (mFacebookListener == null) {
					mFacebookListener = new FragmentSignInBinding.FacebookClickListener();
				}
				// For a non-null model setViewModel returns the listener itself, so this local
				// holds mFacebookListener; it also serves googleButton, weChatButton and
				// weiboButton below.
				viewModelFacebookListener = mFacebookListener.setViewModel(viewModel);
				if (mExistingUsersListener == null) {
					mExistingUsersListener = new FragmentSignInBinding.ExistingUsersClickListener();
				}
				viewModelExistingUsersListener = mExistingUsersListener.setViewModel(viewModel);
				if (mRegisterListener == null) {
					mRegisterListener = new FragmentSignInBinding.RegisterClickListener();
				}
				viewModelRegisterListener = mRegisterListener.setViewModel(viewModel);
				if (mContinueListener == null) {
					mContinueListener = new FragmentSignInBinding.ContinueClickListener();
				}
				viewModelContinueListener = mContinueListener.setViewModel(viewModel);
			}
			if ((dirtyFlags & 0x141L) != 0) {
				java.lang.String viewModelPrivacyUrl;
				if (viewModel != null) {
					viewModelPrivacyUrl = viewModel.getPrivacyUrl();
				} else {
					viewModelPrivacyUrl = null;
				}
				// With a null model or a null privacyUrl the flag keeps its false start value, and
				// setBoldStyle receives false.
				if (viewModelPrivacyUrl != null) {
					viewModelPrivacyUrlEqualsIgnoreCaseZh = viewModelPrivacyUrl.equalsIgnoreCase("zh");
				}
			}
			// For example, after only an email change the snapshot is 0x8: this 0x109 test passes
			// and emailEditText gets new text, while the 0x101 listener block and the 0x181
			// visibility block are skipped.
			if ((dirtyFlags & 0x109L) != 0 && viewModel != null) {
				viewModelEmail = viewModel.getEmail();
			}
			if ((dirtyFlags & 0x103L) != 0) {
				// A null model gives a null mode, which is not CHECKOUT, so the title falls back
				// to R.string.social_login. toVisibility(false) then goes to existingUsersButton,
				// existingUsersLayout and checkoutTitle.
				viewModelModeLoginModeCHECKOUT = (viewModel != null ? viewModel.getMode() : null) == com.sybetia.customermobile.activities.SignInOrRegisterActivity.LoginMode.CHECKOUT;
				if ((dirtyFlags & 0x103L) != 0) {
					if (viewModelModeLoginModeCHECKOUT) {
						dirtyFlags |= 0x400L;
					} else {
						dirtyFlags |= 0x200L;
					}
				}
				viewModelModeLoginTitleAndroidResourcesRStringExistingUsersLoginTitleAndroidResourcesRStringSocialLogin = viewModelModeLoginModeCHECKOUT ? loginTitle.getResources().getString(R.string.existing_users) : loginTitle.getResources().getString(R.string.social_login);
			}
			if ((dirtyFlags & 0x111L) != 0 && viewModel != null) {
				viewModelPassword = viewModel.getPassword();
			}
			// The else branches give false whenever the bit is clear or the model is null; these
			// values are only applied under the same masks below.
			if ((dirtyFlags & 0x121L) != 0 && viewModel != null) {
				viewModelIsTermsAccepted = viewModel.isTermsAccepted();
			} else {
				viewModelIsTermsAccepted = false;
			}
			if ((dirtyFlags & 0x105L) != 0 && viewModel != null) {
				viewModelIsLoading = viewModel.isLoading();
			} else {
				viewModelIsLoading = false;
			}
		} else {
			viewModelTermsUrlNotEqualsChinaCountry = false;
			viewModelIsTermsAccepted = false;
			viewModelIsLoading = false;
			viewModelTermsUrlEqualsIgnoreCaseChinaCountry = false;
		}

		// facebookButton, googleButton, weChatButton and weiboButton all share the one
		// FacebookClickListener, so a click on any of them calls onSocialLoginClick with the
		// clicked view.
		if ((dirtyFlags & 0x101L) != 0) {
			this.facebookButton.setOnClickListener(viewModelFacebookListener);
			this.googleButton.setOnClickListener(viewModelFacebookListener);
			// This button's listener calls onGuestCheckoutClick.
			this.existingUsersButton.setOnClickListener(viewModelExistingUsersListener);
			this.continueButton.setOnClickListener(viewModelContinueListener);
			this.weChatButton.setOnClickListener(viewModelFacebookListener);
			this.weiboButton.setOnClickListener(viewModelFacebookListener);
			// Clicks on registerTextView reach onForgotPasswordClick through
			// RegisterClickListener.
			this.registerTextView.setOnClickListener(viewModelRegisterListener);
		}
		// Facebook and Google follow notEquals while WeChat and Weibo follow equalsIgnoreCase, so
		// with termsUrl exactly "CN" only WeChat and Weibo get toVisibility(true), and with "cn"
		// all four do.
		if ((dirtyFlags & 0x181L) != 0) {
			this.facebookButton.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(viewModelTermsUrlNotEqualsChinaCountry));
			this.googleButton.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(viewModelTermsUrlNotEqualsChinaCountry));
			this.weChatButton.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(viewModelTermsUrlEqualsIgnoreCaseChinaCountry));
			this.weiboButton.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(viewModelTermsUrlEqualsIgnoreCaseChinaCountry));
		}
		// Only the full-refresh bit reaches this block, so typefaces, text watchers and the
		// checkbox listener are installed once per invalidateAll. The inverse listeners are
		// fields, so each pass installs the same instances.
		if ((dirtyFlags & 0x100L) != 0) {
			com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.facebookButton, "Lane_Crawford_bld");
			com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.googleButton, "Lane_Crawford_bld");
			com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.existingUsersButton, "Lane_Crawford_bld");
			com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.weChatButton, "Lane_Crawford_bld");
			com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.weiboButton, "Lane_Crawford_bld");
			com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.emailEditText, "Sabon-Roman");
			// Installs mEmailAttrChanged as the after-change callback, so typing flows back into
			// setEmail; the other three callbacks are left null.
			android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mEmailAttrChanged);
			com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.passwordEditText, "Sabon-Roman");
			android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mPasswordAttrChanged);
			android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rememberCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, mRememberAttrChanged);
			com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.emailLayout, "Sabon-Roman");
			com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.passwordLayout, "Sabon-Roman");
		}
		// The CHECKOUT mode drives three visibilities and the title text together, all from the
		// one boolean computed under 0x103.
		if ((dirtyFlags & 0x103L) != 0) {
			this.existingUsersButton.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(viewModelModeLoginModeCHECKOUT));
			this.existingUsersLayout.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(viewModelModeLoginModeCHECKOUT));
			android.databinding.adapters.TextViewBindingAdapter.setText(this.loginTitle, viewModelModeLoginTitleAndroidResourcesRStringExistingUsersLoginTitleAndroidResourcesRStringSocialLogin);
			this.checkoutTitle.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(viewModelModeLoginModeCHECKOUT));
		}
		if ((dirtyFlags & 0x141L) != 0) {
			com.sybetia.customermobile.utils.ViewBindings.setBoldStyle(this.continueButton, viewModelPrivacyUrlEqualsIgnoreCaseZh);
		}
		if ((dirtyFlags & 0x109L) != 0) {
			// Writing the model's email into the field can fire mEmailAttrChanged, which sends
			// that text back through setEmail.
			android.databinding.adapters.TextViewBindingAdapter.setText(this.emailEditText, viewModelEmail);
		}
		if ((dirtyFlags & 0x111L) != 0) {
			android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEditText, viewModelPassword);
		}
		if ((dirtyFlags & 0x105L) != 0) {
			// socialLoginTitle's visibility follows isLoading, not the mode.
			this.socialLoginTitle.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(viewModelIsLoading));
		}
		if ((dirtyFlags & 0x121L) != 0) {
			android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rememberCheckBox, viewModelIsTermsAccepted);
		}
	}
	/**
	 * Accepts only a root view whose tag equals "layout/fragment_sign_in_0"; any other tag,
	 * including null, throws RuntimeException before a binding is built.
	 */
	public static FragmentSignInBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
		if (!"layout/fragment_sign_in_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new FragmentSignInBinding(bindingComponent, view);
	}
	/* flag mapping
		flag 0 (0x1L): viewModel
		flag 1 (0x2L): viewModel.mode
		flag 2 (0x4L): viewModel.loading
		flag 3 (0x8L): viewModel.email
		flag 4 (0x10L): viewModel.password
		flag 5 (0x20L): viewModel.termsAccepted
		flag 6 (0x40L): viewModel.privacyUrl
		flag 7 (0x80L): viewModel.termsUrl
		flag 8 (0x100L): null
	flag mapping end*/
	public static class FacebookClickListener implements android.view.View.OnClickListener{
		/**
		 * onClick needs this reference to be non-null; executeBindings only attaches the listener
		 * after setViewModel has received a non-null model.
		 */
		private com.sybetia.customermobile.viewmodel.SignInViewModel mViewModel;
		public FacebookClickListener setViewModel(com.sybetia.customermobile.viewmodel.SignInViewModel viewModel) {
			this.mViewModel = viewModel;
			// Returns null for a null model, so the caller can pass the result straight to
			// setOnClickListener and clear the handler.
			return mViewModel == null ? null : this;
		}
		@Override
		public void onClick(android.view.View arg0) {
			this.mViewModel.onSocialLoginClick(arg0);
		}
	}
	public static class ExistingUsersClickListener implements android.view.View.OnClickListener{
		private com.sybetia.customermobile.viewmodel.SignInViewModel mViewModel;
		public ExistingUsersClickListener setViewModel(com.sybetia.customermobile.viewmodel.SignInViewModel viewModel) {
			this.mViewModel = viewModel;
			return mViewModel == null ? null : this;
		}
		@Override
		public void onClick(android.view.View arg0) {
			this.mViewModel.onGuestCheckoutClick(arg0);
		}
	}
	public static class ContinueClickListener implements android.view.View.OnClickListener{
		/**
		 * Follows the same pattern as FacebookClickListener; it is attached only to
		 * continueButton, whose clicks reach onSignInClick.
		 */
		private com.sybetia.customermobile.viewmodel.SignInViewModel mViewModel;
		public ContinueClickListener setViewModel(com.sybetia.customermobile.viewmodel.SignInViewModel viewModel) {
			this.mViewModel = viewModel;
			return mViewModel == null ? null : this;
		}
		@Override
		public void onClick(android.view.View arg0) {
			this.mViewModel.onSignInClick(arg0);
		}
	}
	public static class RegisterClickListener implements android.view.View.OnClickListener{
		/**
		 * Follows the same pattern; it is attached only to registerTextView.
		 */
		private com.sybetia.customermobile.viewmodel.SignInViewModel mViewModel;
		public RegisterClickListener setViewModel(com.sybetia.customermobile.viewmodel.SignInViewModel viewModel) {
			this.mViewModel = viewModel;
			return mViewModel == null ? null : this;
		}
		@Override
		public void onClick(android.view.View arg0) {
			this.mViewModel.onForgotPasswordClick(arg0);
		}
	}
	static {
		sIncludes = null;
		// The views listed here are found by id rather than by tag: et_fake_focus at index 17 and
		// space_between_social_buttons at index 18, matching the casts in the constructor.
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.et_fake_focus, 17);
		sViewsWithIds.put(R.id.space_between_social_buttons, 18);
	}
}
