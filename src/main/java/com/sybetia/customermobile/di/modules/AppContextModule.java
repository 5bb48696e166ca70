/*
 * Keeps the MainApplication passed at construction and hands it out as the Application binding, as
 * the MainApplication binding, and as a Context.
 */
package com.sybetia.customermobile.di.modules;

import android.app.Application;
import android.content.Context;

import com.sybetia.customermobile.MainApplication;

public class AppContextModule {
    private MainApplication application;

    public AppContextModule(MainApplication application) {
        this.application = application;
    }

    Application provideApplication() {
        return application;
    }

    MainApplication provideMainApplication() {
        return application;
    }

    /**
     * Returns the application's getApplicationContext() rather than the stored field itself.
     */
    Context provideContext() {
        return application.getApplicationContext();
    }
}
