/*
 * Backs the sign-in form through data binding: setting the email, password, terms or loading state
 * notifies listeners, and the button handlers validate input before handing the work to the
 * SignInFragment. The fragment is held weakly but read without null checks, so every handler
 * expects it to still be alive. Sign-in clears earlier errors, checks only that the email is
 * non-empty, and then calls reportBack before signIn.
 */
package com.sybetia.customermobile.viewmodel;

import android.text.TextUtils;
import android.view.View;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.activities.SignInOrRegisterActivity;
import com.sybetia.customermobile.fragments.SignInFragment;
import com.sybetia.customermobile.utils.AppPrefs;

import java.lang.ref.WeakReference;

import android.databinding.BaseObservable;

public class SignInViewModel extends BaseObservable {

    private WeakReference<SignInFragment> fragmentRef;
    private String email;
    private String password;

    private boolean termsAccepted;
    /**
     * Defaults to ONBOARDING until setMode changes it; setMode notifies no listeners.
     */
    private SignInOrRegisterActivity.LoginMode mode = SignInOrRegisterActivity.LoginMode.ONBOARDING;
    private boolean loading;

    public SignInViewModel(SignInFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    public void onSocialLoginClick(View view) {
        String socialType;
        String socialName;
        switch (view.getId()) {
            // default shares the Facebook case, so any unrecognised view id signs in through
            // "facebook".
            default:
            case R.id.btn_fb_login:
                socialType = "facebook";
                socialName = "Facebook";
                break;
            case R.id.btn_google_login:
                socialType = "googleplus";
                socialName = "Google";
                break;
            case R.id.btn_wechat_login:
                socialType = "wechat";
                socialName = "Wechat";
                break;
            case R.id.btn_weibo_login:
                socialType = "sina";
                socialName = "Weibo";
                break;
        }

        fragmentRef.get().onSocialSignIn(socialType, socialName);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
        notifyPropertyChanged(142);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        notifyPropertyChanged(64);
    }

    public boolean isTermsAccepted() {
        return termsAccepted;
    }

    public void setTermsAccepted(boolean termsAccepted) {
        this.termsAccepted = termsAccepted;
        // The fragment's password visibility follows the terms flag on every change.
        fragmentRef.get().setPasswordVisible(termsAccepted);
        notifyPropertyChanged(93);
    }

    public String getTermsUrl() {
        return AppPrefs.getInstance().getCountry();
    }

    public String getPrivacyUrl() {
        return AppPrefs.getInstance().getLanguage();
    }

    public SignInOrRegisterActivity.LoginMode getMode() {
        return mode;
    }

    public void setMode(SignInOrRegisterActivity.LoginMode mode) {
        this.mode = mode;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(29);
    }

    public void onSignInClick(View view) {
        // Resets loading and clears old field errors before validating again.
        setLoading(false);
        fragmentRef.get().clearErrors();

        boolean hasErrors = false;

        // An empty or null email shows the email error pair and blocks sign-in; the password is
        // passed on as entered.
        if (TextUtils.isEmpty(getEmail())) {
            fragmentRef.get().showFieldErrors(R.string.error_email, R.string.validate_user_name_error);
            hasErrors = true;
        }

        if (!hasErrors) {
            // reportBack runs before signIn, and only when validation has passed.
            fragmentRef.get().reportBack();
            fragmentRef.get().signIn(email, password);
        }
    }

    public void onForgotPasswordClick(View view) {
        // Forgot password and guest checkout only forward the tap to the fragment.
        fragmentRef.get().startForgotPassword();
    }

    public void onGuestCheckoutClick(View view) {
        fragmentRef.get().guestCheckout();
    }
}
