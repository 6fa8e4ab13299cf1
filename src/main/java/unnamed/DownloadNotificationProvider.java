package unnamed;

import android.content.Context;

import androidx.work.ForegroundInfo;

/**
 * Builds the foreground notification of a running download (written from its implementation DownloadNotificationFactory
 * and its caller WorkerDelegate.buildNotification, which names it NotificationFactory).
 */
public interface DownloadNotificationProvider {
    ForegroundInfo createNotification(Context context, int progress, int notificationId, String contentText, boolean showDownloadedTab);
}
