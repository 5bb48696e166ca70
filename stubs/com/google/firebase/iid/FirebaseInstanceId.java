// Stands in for Firebase's com.google.firebase.iid.FirebaseInstanceId (needs Google Play services
// and a Firebase project): the instance id of the default FirebaseApp. Its token is made once,
// random, and kept in the app's preferences; when Firebase starts without one (the app's first
// start) it makes it and starts the app's service for com.google.firebase.INSTANCE_ID_EVENT.
package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;

public class FirebaseInstanceId {

    private static final String KEY_TOKEN = "token";

    private static FirebaseInstanceId instance;

    private final Context context;
    private final SharedPreferences store;

    private FirebaseInstanceId(Context context) {
        this.context = context;
        this.store = context.getSharedPreferences("com.google.firebase.iid", Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseInstanceId getInstance() {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        if (instance == null || instance.context != context) {
            instance = new FirebaseInstanceId(context);
        }
        return instance;
    }

    /** @return this instance's registration token */
    public synchronized String getToken() {
        String token = store.getString(KEY_TOKEN, null);
        if (token == null) {
            byte[] bytes = new byte[24];
            new SecureRandom().nextBytes(bytes);
            token = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            store.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }

    /** Stand-in only, called by FirebaseApp as Firebase starts: a token made now is told to the app. */
    public synchronized void start() {
        if (!store.contains(KEY_TOKEN)) {
            getToken();
            context.startService(new Intent(FirebaseInstanceIdService.ACTION_INSTANCE_ID_EVENT)
                    .setPackage(context.getPackageName()));
        }
    }
}
