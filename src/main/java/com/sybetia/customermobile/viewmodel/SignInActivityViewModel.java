/*
 * Bindable state for the sign-in or register screen: a loading flag that notifies data binding
 * when set, and the login mode fixed at construction, which decides whether the screen is in
 * wishlist mode.
 */
package com.sybetia.customermobile.viewmodel;

import com.sybetia.customermobile.activities.SignInOrRegisterActivity;

import java.lang.ref.WeakReference;

import android.databinding.BaseObservable;

public class SignInActivityViewModel extends BaseObservable {

    protected boolean loading;

    private WeakReference<SignInOrRegisterActivity> activityRef;
    private SignInOrRegisterActivity.LoginMode mode = SignInOrRegisterActivity.LoginMode.ONBOARDING;

    public SignInActivityViewModel(SignInOrRegisterActivity activity, SignInOrRegisterActivity.LoginMode mode) {
        this.activityRef = new WeakReference<>(activity);
        this.mode = mode;
    }

    public boolean isWishlistMode() {
        // True only for LoginMode.WISHLIST; every other mode, ONBOARDING included, gives false.
        return mode == SignInOrRegisterActivity.LoginMode.WISHLIST;
    }

    public boolean isLoading() {
        return this.loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(113);
    }
}
