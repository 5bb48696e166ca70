/*
 * Exposes a fixed version name string for data binding, holding the settings fragment only through
 * a weak reference so the presenter does not keep it alive.
 */
package com.sybetia.customermobile.viewmodel;

import android.databinding.BaseObservable;

import com.sybetia.customermobile.fragments.SettingFragment;

import java.lang.ref.WeakReference;

public class AppVersionPresenter extends BaseObservable{
    private WeakReference<SettingFragment> fragmentRef;

    public AppVersionPresenter(SettingFragment fragment){
        fragmentRef = new WeakReference<>(fragment);
    }

    public String getVersionName(){
        return "2.0.0";
    }
}
