/*
 * Holds the form state of a sign-in and registration screen for two-way data binding. Each setter
 * stores its value and raises its own binding id so the layout refreshes. The RegisterFragment is
 * kept through a weak reference. The button handlers and two of the flag setters call back into it
 * to change field visibility, clear errors, submit, or start a social sign-in. Saved country and
 * language are read from AppPrefs on every call.
 */
package com.sybetia.customermobile.viewmodel;

import android.databinding.BaseObservable;
import android.view.View;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.fragments.RegisterFragment;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.CommonUtils;

import java.lang.ref.WeakReference;

public class LoginPresenter extends BaseObservable{
    private WeakReference<RegisterFragment> viewRef;

    /**
     * Every text field starts as an empty string, so bound fields and later checks see "" rather
     * than null before the user types.
     */
    public LoginPresenter(RegisterFragment view){
        viewRef = new WeakReference<>(view);
        email = "";
        password = "";
        firstName = "";
        lastName = "";
        birthday = "";
        promoCode = "";
    }

    private boolean showLoading;
    private boolean keepSignedIn;
    private boolean termsAccepted;

    private String email;
    private String password;
    private String firstName;
    private String lastName;
    private String birthday;
    private String promoCode;

    private boolean busy;

    /**
     * Reads the preferences singleton on each call instead of caching, so a value saved elsewhere
     * shows on the next binding refresh.
     */
    public String getSavedCountry(){
        AppPrefs settings = AppPrefs.getInstance();
        return settings.getCountry();
    }

    public String getSavedLanguage(){
        AppPrefs settings = AppPrefs.getInstance();
        return settings.getLanguage();
    }

    public boolean isTermsAccepted() {
        return termsAccepted;
    }

    public void setTermsAccepted(boolean flag) {
        this.termsAccepted = flag;
        notifyPropertyChanged(91);
    }

    public boolean isKeepSignedIn() {
        return keepSignedIn;
    }

    public void setKeepSignedIn(boolean flag) {
        this.keepSignedIn = flag;
        // Dereferences the fragment without a check, so this setter must only run while the
        // RegisterFragment is still referenced.
        viewRef.get().setPasswordVisibility(flag);
        notifyPropertyChanged(93);
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public void setShowLoading(boolean flag) {
        this.showLoading = flag;
        // The visibility change also goes straight to the fragment, before the binding is
        // notified, so the fragment must still be alive here.
        viewRef.get().setConfirmPasswordVisibility(flag);
        notifyPropertyChanged(92);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
        notifyPropertyChanged(135);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        notifyPropertyChanged(35);
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
        notifyPropertyChanged(53);
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
        notifyPropertyChanged(26);
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
        notifyPropertyChanged(64);
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
        notifyPropertyChanged(18);
    }

    public boolean isBusy() {
        return busy;
    }

    public void setBusy(boolean flag) {
        this.busy = flag;
        notifyPropertyChanged(29);
    }

    /**
     * Resets the busy flag first, even when the fragment is gone. Only with a live fragment does
     * it hide the keyboard, clear errors and then call submitRegistration, in that order.
     */
    public void onCancelClicked(View button) {
        setBusy(false);

        RegisterFragment fragment = viewRef.get();
        if(fragment != null) {
            CommonUtils.hideKeyboard(fragment.getActivity());

            fragment.clearErrors();
            fragment.submitRegistration();
        }
    }

    public void onSocialLoginClicked(View button) {
        String socialNetwork;
        String exactLabel;
        // Maps the clicked button to a provider key and a display label; for example, the Weibo
        // button yields "sina" and "Weibo". Any unlisted id falls back to the Facebook pair.
        switch(button.getId()) {
            case R.id.btn_fb_login:
                socialNetwork = "facebook";
                exactLabel = "Facebook";
                break;

            case R.id.btn_google_login:
                socialNetwork = "googleplus";
                exactLabel = "Google";
                break;

            case R.id.btn_wechat_login:
                socialNetwork = "wechat";
                exactLabel = "Wechat";
                break;

            case R.id.btn_weibo_login:
                socialNetwork = "sina";
                exactLabel = "Weibo";
                break;

            default:
                socialNetwork = "facebook";
                exactLabel = "Facebook";
                break;
        }

        viewRef.get().startSocialSignIn(socialNetwork, exactLabel);
    }

}
