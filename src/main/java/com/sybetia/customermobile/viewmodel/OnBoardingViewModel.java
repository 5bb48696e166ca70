/*
 * Exposes an onboarding completed flag for data binding and notifies binding id 113 on every set.
 * The activity is held through a WeakReference, so this model does not keep it alive.
 */
package com.sybetia.customermobile.viewmodel;

import android.databinding.BaseObservable;

import com.sybetia.customermobile.activities.OnBoardingActivity;

import java.lang.ref.WeakReference;

public class OnBoardingViewModel extends BaseObservable {

    private WeakReference<OnBoardingActivity> activityRef;

    protected boolean completed = false;

    public OnBoardingViewModel(OnBoardingActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public boolean getCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
        notifyPropertyChanged(113);
    }
}
