/*
 * Form state for a feedback screen hosted by an account fragment: bound email, password and
 * confirmation fields plus busy and incomplete flags. The incomplete flag both gates submission
 * and picks the submit button colour. It starts true, so nothing is sent until something sets it
 * false. The actual submission and keyboard hiding are delegated to the weakly held fragment.
 */
package com.sybetia.customermobile.viewmodel;

import android.databinding.BaseObservable;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.fragments.AccountFragment;
import com.sybetia.customermobile.utils.CommonUtils;

import java.lang.ref.WeakReference;

public class FeedbackViewModel extends BaseObservable {
    private WeakReference<AccountFragment> fragment;
    private boolean busy;
    private String password = "";
    private String confirmPassword = "";
    private String email;
    private boolean incomplete = true;

    public FeedbackViewModel(AccountFragment fragment){
        this.fragment = new WeakReference<>(fragment);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email){
        this.email = email;
        notifyPropertyChanged(31);
    }

    public boolean getIncomplete(){
        return incomplete;
    }

    public void setIncomplete(boolean incomplete){
        this.incomplete = incomplete;
        notifyPropertyChanged(32);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        notifyPropertyChanged(58);
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword){
        this.confirmPassword = confirmPassword;
        notifyPropertyChanged(25);
    }

    public boolean getBusy() {
        return busy;
    }

    public void setBusy(boolean busy){
        this.busy = busy;
        notifyPropertyChanged(110);
    }

    /**
     * Submission runs only when incomplete is false. getButtonColor reads the same flag.
     */
    public void onSubmit() {
        if(!getIncomplete()) fragment.get().submitFeedback();
    }

    /**
     * Returns a colour resource id, not a colour value; the binding side has to resolve it through
     * resources.
     */
    public int getButtonColor() {
        return incomplete ? R.color.colorButtonGrey : R.color.colorPrimaryWhite;
    }

    public void hideKeyboard(){
        // Takes the fragment's activity at the moment of the call.
        CommonUtils.hideKeyboard(fragment.get().getActivity());
    }
}
