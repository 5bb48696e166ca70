/*
 * Holds one BaseActivity and builds TabNavigator instances for it.
 */
package com.sybetia.customermobile.di.modules;

import com.sybetia.customermobile.activities.BaseActivity;
import com.sybetia.customermobile.utils.TabNavigator;

/**
 * Provides the tab navigator of one activity.
 */
public class NavigationManagerModule {

    private final BaseActivity activity;

    public NavigationManagerModule(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Every call makes a new TabNavigator around the same activity; nothing is cached here.
     */
    TabNavigator provideNavigationManager() {
        return new TabNavigator(activity);
    }
}
