/*
 * Contract for injecting dependencies into BaseActivity and BaseFragment instances;
 * DaggerAppComponent implements it.
 */
package com.sybetia.customermobile.di.component;

import com.sybetia.customermobile.activities.BaseActivity;
import com.sybetia.customermobile.fragments.BaseFragment;

public interface ActivityFragmentInjector {

    void inject(BaseActivity activity);

    void inject(BaseFragment fragment);

}
