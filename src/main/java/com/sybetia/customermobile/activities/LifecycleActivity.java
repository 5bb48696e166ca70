/*
 * Adds a ConnectivityViewModel to the base activity: it is created and registered after the base
 * onCreate has injected dependencies, asked to re-check the network on every resume, and
 * unregistered in onDestroy.
 */
package com.sybetia.customermobile.activities;

import android.os.Bundle;

import com.sybetia.customermobile.viewmodel.ConnectivityViewModel;

public abstract class LifecycleActivity extends BaseActivity {
    private ConnectivityViewModel lifecycleHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        lifecycleHelper = new ConnectivityViewModel(this);
        lifecycleHelper.register(this);
    }

    /**
     * Returns null until onCreate has run.
     */
    public ConnectivityViewModel getLifecycleHelper() {
        return lifecycleHelper;
    }

    @Override
    protected void onResume() {
        super.onResume();

        lifecycleHelper.onNetworkChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        lifecycleHelper.unregister(this);
    }
}
