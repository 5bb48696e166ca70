/*
 * Turns incoming Firebase data messages into a single tappable notification that opens
 * MainActivity with the message's url as an extra. onMessageReceived pulls the "message" and "url"
 * entries from the data map and hands them to showNotification, which builds and posts the
 * notification.
 */
package com.sybetia.customermobile.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.activities.MainActivity;

public class SybeTiaFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages with an empty data map post nothing.
        if (remoteMessage.getData().size() > 0) {
            try {
                String message = remoteMessage.getData().get("message");
                // status is fixed at 1, so in showNotification only a missing "message" entry
                // stops the notification.
                int status = 1;
                String url = remoteMessage.getData().get("url");
                showNotification(message, status, url);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    private void showNotification(String message, int status, String loadUrl) {
        if (status <= 0 || message == null) {
            return;
        }

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(".url", loadUrl);
        // CLEAR_TOP finishes activities above an existing MainActivity, so the tap returns to it
        // instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its url
        // extra with the newest message's url. FLAG_ONE_SHOT lets it fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        int icon = R.mipmap.ic_push_icon_lc;

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(icon)
                .setContentTitle(getApplicationContext().getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(Notification.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed id 0 makes each new message replace the previous notification rather than add
        // another.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
