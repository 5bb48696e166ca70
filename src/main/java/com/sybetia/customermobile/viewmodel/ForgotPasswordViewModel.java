/*
 * Observable state for a forgotten-password screen: email, busy, link-sent and submitted flags, a
 * reset-mode flag, and the text of the main button. Setting submitted also changes the activity
 * title and switches the button between its reset and done labels. For that reason the context
 * passed in must be a ForgotPasswordActivity, or setSubmitted throws ClassCastException.
 */
package com.sybetia.customermobile.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.activities.ForgotPasswordActivity;

public class ForgotPasswordViewModel extends BaseObservable {

    private Context context;
    private boolean submitted;
    protected boolean linkSent;
    private boolean busy;
    private String email;
    private String buttonText;
    private boolean resetMode;


    /**
     * The submitted argument is stored without touching the title or button, and the button text
     * always starts at the reset label; call setSubmitted to bring both in line. Email starts as
     * "", not null.
     */
    public ForgotPasswordViewModel(Context activity, boolean submitted, boolean resetMode) {
        this.context = activity;
        this.submitted = submitted;
        this.resetMode = resetMode;
        this.buttonText = activity.getResources().getString(R.string.reset_password);
        email = "";
    }

    public boolean getSubmitted() {
        return submitted;
    }

    public void setSubmitted(boolean submitted) {
        ((ForgotPasswordActivity)context).setTitleText(submitted? R.string.reset_password:R.string.forgotten_password);
        this.submitted = submitted;
        setButtonText(context.getString(submitted? R.string.done : R.string.reset_password));
        notifyPropertyChanged(95);
    }

    public boolean getBusy() {
        return busy;
    }

    public void setBusy(boolean busy){
        this.busy = busy;
        notifyPropertyChanged(63);
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        notifyPropertyChanged(10);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email){
        this.email = email;
        notifyPropertyChanged(25);
    }

    public boolean getLinkSent() {
        return linkSent;
    }

    public void setLinkSent(boolean linkSent) {
        this.linkSent = linkSent;
        notifyPropertyChanged(113);
    }
}
