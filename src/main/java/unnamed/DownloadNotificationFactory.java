/*
 * Builds the foreground notification for a running download. It creates the download channel,
 * fills a compat notification with icon, title, colour, progress and optional texts, and attaches
 * an intent that opens the main menu on the library tab filtered to downloaded items. The result
 * is wrapped in ForegroundInfo, whose third argument depends on ResultUtils.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.work.ForegroundInfo;

import com.solvirel.app.reader0.R;

public final class DownloadNotificationFactory implements DownloadNotificationProvider {
    @Override
    public final ForegroundInfo createNotification(Context context, int progress, int notificationId, String contentText, boolean showDownloadedTab) {
        // Throws NullPointerException at once when context is null.
        context.getClass();
        NotificationChannelType channelType = NotificationChannelType.DOWNLOAD_IN_PROGRESS;
        NotificationChannelType.Companion.getClass();
        AppEventsHelper.createNotificationChannel(channelType);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "solvirel.notif.download_progress");
        builder.setSmallIcon(R.drawable.logo_24);
        builder.setContentTitle(context.getString(R.string.notifications_downloading_progress));
        builder.setColor(ContextCompat.getColor(context, R.color.spl_color_mobile_icon_active));
        boolean indeterminate = false;
        // Progress 0 shows an indeterminate bar; e.g. 40 shows a fixed bar at 40 of 100.
        if (progress == 0) {
            indeterminate = true;
        }
        builder.setProgress(100, progress, indeterminate);
        builder.setOngoing(true);
        builder.setShowWhen(false);
        // The downloaded-tab subtext and the content text are each added only when asked for, so a
        // null contentText leaves the notification without body text.
        if (showDownloadedTab) {
            builder.setSubText(context.getString(R.string.notifications_downloaded_tab));
        }
        if (contentText != null) {
            builder.setContentText(contentText);
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(), "com.solvirel.app.MainMenuActivity"));
        // The filter list holds only DOWNLOADED and is copied into an ArrayList, the type
        // putParcelableArrayListExtra takes.
        intent.putParcelableArrayListExtra("ARG_APPLY_FILTERS", new java.util.ArrayList<>(CollectionUtils2.listOf(new LibraryContentType[]{LibraryContentType.DOWNLOADED})));
        intent.putExtra("ARG_SCROLL_TO_FILTERS", true);
        intent.putExtra("ARG_SELECTED_TAB", "LIBRARY");
        builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, 201326592));
        // Both branches use the same id and notification; only the third argument differs, 1 when
        // ResultUtils allows it and 0 otherwise.
        return ResultUtils.isForegroundTypeSupported() ? new ForegroundInfo(notificationId, builder.build(), 1) : new ForegroundInfo(notificationId, builder.build(), 0);
    }
}
