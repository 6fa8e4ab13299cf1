/*
 * Turns incoming push messages into system notifications. onMessageReceived reads the type, title
 * and message strings from the payload. showNotification posts a notification only when the type
 * maps to a NotificationKind whose setting is enabled, and tapping it opens the main screen with
 * the title and message attached as extras.
 */
package com.solvirel.app.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;
import unnamed.Logger;
import com.solvirel.app.reader0.R;
import unnamed.ArrayUtils2;
import unnamed.NotificationKind;

public class SolvirelGcmListenerService extends GcmListenerService {

    @Override
    public void onMessageReceived(String from, Bundle data) {
        super.onMessageReceived(from, data);
        String type = data.getString("type");
        String title = data.getString("title");
        String message = data.getString("message");
        showNotification(type, title, message);
        // The whole payload is logged even when no notification is posted.
        Logger.info("Solvirel-GCM", "Received: " + data.toString());
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    private void showNotification(String type, String title, String message) {
        NotificationKind t = NotificationKind.fromType(type);
        // Unknown types, and kinds the user has turned off, are dropped silently.
        if ((t != null) && t.setting.isEnabled()) {
            NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this).setSmallIcon(R.drawable.ic_status_solvirel).setColor(getResources().getColor(R.color.notification_color)).setStyle(new NotificationCompat.BigTextStyle().bigText(message)).setAutoCancel(true)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC).setContentText(message);

            if (title != null) {
                notificationBuilder.setContentTitle(title);
            }
            Intent notificationIntent = ArrayUtils2.createMainIntent(this, false);
            notificationIntent.putExtra("from_notification", true);
            notificationIntent.putExtra("notification_title", title);
            notificationIntent.putExtra("notification_message", message);
            // The request code and the notification id both come from the kind, so a new message
            // of the same kind replaces the earlier notification. FLAG_UPDATE_CURRENT refreshes
            // the pending intent's extras with the latest title and message.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, t.notificationId, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            notificationBuilder.setContentIntent(pendingIntent);
            notificationManager.notify(t.notificationId, notificationBuilder.build());
        }
    }
}
