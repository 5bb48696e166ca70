/*
 * Data-binding observable that keeps only a weak reference to its StoresAndEventsFragment, so
 * holding this model never keeps that fragment reachable.
 */
package com.sybetia.customermobile.viewmodel;

import com.sybetia.customermobile.fragments.StoresAndEventsFragment;

import java.lang.ref.WeakReference;

import android.databinding.BaseObservable;

public class AccountViewModel extends BaseObservable {

    private WeakReference<StoresAndEventsFragment> fragmentRef;

    public AccountViewModel(StoresAndEventsFragment stores) {
        this.fragmentRef = new WeakReference<>(stores);
    }

}
