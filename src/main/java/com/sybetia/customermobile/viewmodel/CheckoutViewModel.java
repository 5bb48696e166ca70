/*
 * Holds the bindable submitting and confirmed flags for a checkout screen and closes that screen
 * with RESULT_OK when asked.
 */
package com.sybetia.customermobile.viewmodel;

import android.app.Activity;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.View;

import com.sybetia.customermobile.activities.CheckoutActivity;

import java.lang.ref.WeakReference;

public class CheckoutViewModel extends BaseObservable {

    private boolean submitting = false;
    private boolean enabled = false;
    private boolean confirmed = false;

    /**
     * Held weakly so the view model does not keep a finished activity alive.
     */
    private WeakReference<CheckoutActivity> activityRef;

    public CheckoutViewModel(final CheckoutActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Bindable
    public boolean getSubmitting() {
        return this.submitting;
    }

    public void setSubmitting(final boolean isSubmitting) {
        this.submitting = isSubmitting;
        notifyPropertyChanged(101);
    }

    @Bindable
    public boolean getConfirmed() {
        return this.confirmed;
    }

    public void setConfirmed(final boolean confirmed) {
        this.confirmed = confirmed;
        notifyPropertyChanged(43);
    }


    /**
     * Does nothing when the activity has already been collected; otherwise it reports RESULT_OK
     * and finishes the activity.
     */
    public void onCloseClick(final View v) {

        CheckoutActivity activity = activityRef.get();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
