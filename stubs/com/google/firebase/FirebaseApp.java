// Stands in for Firebase's com.google.firebase.FirebaseApp (needs Google Play services and a
// Firebase project): initializeApp starts Firebase in the application, as the library does when
// the app starts on a device. The instance id starts with it, so an app without a token yet (its
// first start) gets one and hears of it through its INSTANCE_ID_EVENT service.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;

public class FirebaseApp {

    private static FirebaseApp defaultApp;

    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    /** Starts Firebase once for each application object (a new process starts a new one). */
    public static synchronized FirebaseApp initializeApp(Context context) {
        Context application = context.getApplicationContext();
        if (defaultApp == null || defaultApp.context != application) {
            defaultApp = new FirebaseApp(application);
            FirebaseInstanceId.getInstance().start();
        }
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                    + "Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return context;
    }
}
