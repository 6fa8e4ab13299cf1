/*
 * Keeps one grouped notification that lists the titles of documents stored on the device.
 * notifyDownloadedDocumentById looks the document up off the main thread and passes it to
 * DownloadNotificationManager.addDownloadNotification on the UI thread. addDownloadNotification
 * rewrites the list of id and title pairs kept in preferences as a JSON array, then refreshes the
 * notification. updateDownloadNotification reads that stored list back and either posts the
 * notification or cancels it when the list is empty.
 */
package com.solvirel.app.library;

import android.app.ActivityOptions;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.solvirel.app.MainMenuActivity;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.globalnav.GlobalNav;
import com.solvirel.app.notifications.NotificationChannels;
import com.solvirel.data.download.DownloadStatus;

import design.ColorRes;
import design.DrawableRes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import push.PushPreference;

import unnamed.Logger;

import unnamed.PreferenceStore;
import util.DeviceUtils;
import util.ThreadUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import models.DownloadItem;

import resources.PluralRes;
import resources.R;

import repository.DocumentService;
import repository.SleepTimer;

import filters.LibraryFilter;

/**
 * App twin, kept out of the build: the members of com.solvirel.app.library.DownloadNotificationManager
 * that no file calls, moved word for word. They repeat DownloadNotifications'
 * scheduleDownloadNotification / onDocumentDownloaded (the copy the program uses) over classes in no
 * file (DownloadItem, DocumentService, SleepTimer, DownloadStatus, GlobalNav, LibraryFilter, ...).
 */
abstract class DownloadNotificationManagerAppTwin {
    private static final String TAG = "DownloadNotificationManager";
    /**
     * One fixed id, so each update replaces the same notification and cancel removes it.
     */
    private static final int notificationId = 1471047007;

    /**
     * The push preference is checked before the lookup starts, so no background work is queued
     * when download notifications are off; a null lookup result posts nothing.
     */
    public static void notifyDownloadedDocumentById(final int serverId) {
        if (!PushPreference.DOWNLOAD.isEnabled()) {
            return;
        }
        SleepTimer.runInBackground(() -> {
            DownloadItem downloadItem = DocumentService.getInstance().getDocumentById(serverId);
            if (downloadItem != null) {
                ThreadUtils.runOnUiThread(() -> DownloadNotificationManager.addDownloadNotification(downloadItem));
            }
        });
    }

    public static void addDownloadNotification(DownloadItem downloadItem) {
        final int serverId = downloadItem.getDocumentId();
        final String downloadItemTitle = downloadItem.getTitle();
        final DownloadStatus downloadStatus = DownloadStatus.instance;
        final boolean isDownloaded = downloadStatus.isDownloaded(serverId);

        // Returns without touching the stored list when download notifications are off or the
        // download status already reports this document as downloaded.
        if (!PushPreference.DOWNLOAD.isEnabled() || isDownloaded) {
            Logger.info(TAG,
                    String.format(Locale.US, "No download notification for document with id: %d", serverId));
            return;
        }

        // Stale entries are expired before the list is read, so the rebuilt array does not carry
        // them again.
        DownloadNotificationManager.expireStaleEntries();

        try {
            StoredEntry[] storedEntries = DownloadNotificationManager.getStoredEntries();

            JSONArray newStoredEntries = new JSONArray();

            // The array is rebuilt without this document's old entry and the document is appended
            // last, so no id appears twice and the newest document ends the list; stored ids [5,
            // 9] plus document 5 become [9, 5].
            for (StoredEntry storedEntry : storedEntries) {
                // Skip an existing entry for this document; it is added again below
                if (storedEntry.documentId == serverId) {
                    continue;
                }
                JSONObject jsonId = new JSONObject();
                jsonId.put(STORED_ON_DEVICE_KEY_DOC_ID, storedEntry.documentId);
                jsonId.put(STORED_ON_DEVICE_KEY_TITLE, storedEntry.title);
                newStoredEntries.put(jsonId);
            }

            JSONObject jsonId = new JSONObject();
            jsonId.put(STORED_ON_DEVICE_KEY_DOC_ID, serverId);
            jsonId.put(STORED_ON_DEVICE_KEY_TITLE, downloadItemTitle);
            newStoredEntries.put(jsonId);

            // The whole list is stored as one JSON string under a single key; apply() writes it
            // asynchronously.
            PreferenceStore.get().edit().putString(STORED_ON_DEVICE_TITLE_ID_PAIR_KEY,
                    newStoredEntries.toString()).apply();
        } catch (JSONException e) {
            // On a JSON error the stored string is left as it was, yet the update time is still
            // saved and the notification is still rebuilt from the current stored entries.
            Logger.logError(e);
        }
        saveLastUpdateTime();
        updateDownloadNotification();
    }

    private static void updateDownloadNotification() {

        final StoredEntry[] storedEntries = DownloadNotificationManager.getStoredEntries();

        NotificationManager manager = (NotificationManager) SolvirelApp.instance.
                getSystemService(Context.NOTIFICATION_SERVICE);

        StringBuilder contentText = new StringBuilder();
        // The collapsed text joins all titles with commas, e.g. "A, B, C".
        for (int i = 0; i < storedEntries.length; i++) {
            if (i > 0) {
                contentText.append(", ");
            }
            contentText.append(storedEntries[i].title);
        }

        // The count selects the plural form and is also passed as a string format argument.
        final String contentTitle = SolvirelApp.instance.getResources().getQuantityString(
                PluralRes.stored_on_device_notification_title, storedEntries.length, String.valueOf(storedEntries.length));

        // An empty list cancels any shown notification instead of posting one with no lines.
        if (storedEntries.length > 0) {
            final NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(SolvirelApp.instance, NotificationChannels.DOWNLOAD_CHANNEL.getId());

            builder.setSmallIcon(DrawableRes.ic_notification).
                    setContentTitle(contentTitle).
                    setContentText(contentText).
                    setColor(ContextCompat.getColor(SolvirelApp.instance, ColorRes.notification_accent)).
                    setSubText(SolvirelApp.instance.getString(R.string.notifications_download));

            // The expanded inbox view shows one line per stored title under the same title as the
            // collapsed view.
            final NotificationCompat.InboxStyle bigStyle =
                    new NotificationCompat.InboxStyle();
            bigStyle.setBigContentTitle(contentTitle);
            for (StoredEntry downloadedDoc : storedEntries) {
                bigStyle.addLine(downloadedDoc.title);
            }
            builder.setStyle(bigStyle);

            final Intent intent = new Intent(SolvirelApp.instance, MainMenuActivity.class);
            // A tap opens the main menu on the library tab, with the downloaded filter applied and
            // the list scrolled to the filters.
            final ArrayList<LibraryFilter> filters = new ArrayList<>(Collections.singletonList(LibraryFilter.DOWNLOADED));

            final Bundle opts = DeviceUtils.canUseActivityOptions() ? ActivityOptions.makeBasic().toBundle() : new Bundle();
            intent.putExtra("ARG_APPLY_FILTERS", filters);
            intent.putExtra("ARG_SCROLL_TO_FILTERS", true);
            intent.putExtra("ARG_SELECTED_TAB", GlobalNav.Tab.LIBRARY.name());

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
            // extras on each update.
            final PendingIntent pendingIntent =
                    PendingIntent.getActivity(SolvirelApp.instance, 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, opts);

            builder.setContentIntent(pendingIntent);

            // When the user dismisses the notification, the delete intent broadcasts to
            // DownloadNotificationDismissedReceiver.
            Intent clearIntent = new Intent(SolvirelApp.instance, DownloadNotificationDismissedReceiver.class);
            PendingIntent clearPendingIntent = PendingIntent.getBroadcast(SolvirelApp.instance,
                    0, clearIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.setDeleteIntent(clearPendingIntent);

            manager.notify(notificationId, builder.build());
        } else {
            manager.cancel(notificationId);
        }
    }
}
