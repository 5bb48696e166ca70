// Stands in for Firebase Messaging's com.google.firebase.messaging.FirebaseMessagingService: a
// service that the app declares for com.google.firebase.MESSAGING_EVENT. Firebase starts it with
// that action, handing over the message as it arrived (a com.google.android.c2dm.intent.RECEIVE
// intent, in the extra "wrapped_intent"), and the service passes its extras to onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    public static final String EXTRA_WRAPPED_INTENT = "wrapped_intent";

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent message = intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())
                ? (Intent) intent.getParcelableExtra(EXTRA_WRAPPED_INTENT) : null;
        if (message != null && ACTION_RECEIVE.equals(message.getAction()) && message.getExtras() != null) {
            onMessageReceived(new RemoteMessage(message.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
