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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import unnamed.Logger;

import unnamed.PreferenceStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Recently downloaded titles are kept in preferences as a JSON array of {id, title}. They are
 * shown as one grouped notification. The list is cleared after a day without changes or when the
 * notification is dismissed.
 * (notifyDownloadedDocumentById, addDownloadNotification and updateDownloadNotification,
 * which no file calls and which repeat DownloadNotifications' scheduleDownloadNotification and
 * onDocumentDownloaded over classes in no file, moved word for word to the app twin
 * DownloadNotificationManagerAppTwin.java; DownloadNotifications reads StoredEntry.)
 */
public abstract class DownloadNotificationManager {

    private static final String STORED_ON_DEVICE_TITLE_ID_PAIR_KEY = "new_stored_on_device_title_id_pairs";
    private static final String STORED_ON_DEVICE_LAST_UPDATE_TIME_KEY = "new_stored_on_device_last_update_time";

    private static final String STORED_ON_DEVICE_KEY_DOC_ID = "id";
    private static final String STORED_ON_DEVICE_KEY_TITLE = "title";

    private static final String TAG = "DownloadNotificationManager";

    /**
     * A single fixed id makes every update replace the same notification.
     */
    private static final int notificationId = 1471047007;

    // Clears stored entries once they are older than one day
    private static final long STORED_ON_DEVICE_ID_SAVE_LENGTH_MILLIS = 86400000L;

    public static class StoredEntry {
        public int documentId;
        public String title;
    }

    public static void clearDownloadNotifications() {
        PreferenceStore.get().edit().putString(STORED_ON_DEVICE_TITLE_ID_PAIR_KEY,
                "[]").apply();
        saveLastUpdateTime();
        NotificationManager manager = (NotificationManager) SolvirelApp.instance.
                getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(notificationId);
    }

    private static void expireStaleEntries() {
        long currentTime = System.currentTimeMillis();
        // A missing timestamp defaults to now, so it never counts as stale. A last update 25 h ago
        // gives 90,000,000 > 86,400,000 and clears the list. Exactly 24 h is kept, because the
        // check is strict.
        long lastUpdateTime = PreferenceStore.get().getLong(STORED_ON_DEVICE_LAST_UPDATE_TIME_KEY, currentTime);
        if (currentTime - lastUpdateTime > STORED_ON_DEVICE_ID_SAVE_LENGTH_MILLIS) {
            clearDownloadNotifications();
        }
    }

    public static StoredEntry[] getStoredEntries() {
        // This can clear the list and cancel the notification before anything is read.
        expireStaleEntries();

        JSONArray currentStoredEntries;
        try {
            currentStoredEntries = new JSONArray(
                    PreferenceStore.get().getString(STORED_ON_DEVICE_TITLE_ID_PAIR_KEY, "[]"));

            StoredEntry[] storedEntries = new StoredEntry[currentStoredEntries.length()];
            for (int i = 0; i < currentStoredEntries.length(); i++) {
                JSONObject entryJson = currentStoredEntries.getJSONObject(i);
                storedEntries[i] = new StoredEntry();
                storedEntries[i].documentId = entryJson.getInt(STORED_ON_DEVICE_KEY_DOC_ID);
                storedEntries[i].title = entryJson.getString(STORED_ON_DEVICE_KEY_TITLE);
            }

            return storedEntries;
        } catch (JSONException e) {
            // Malformed stored JSON gives an empty array. The stored string itself is left as it
            // is.
            Logger.logError(e);
        }
        return new StoredEntry[0];
    }

    private static void saveLastUpdateTime() {
        final long currentTimeMillis = System.currentTimeMillis();
        // The timestamp is written on both add and clear, so the one-day window runs from the last
        // change.
        PreferenceStore.get().edit().putLong(STORED_ON_DEVICE_LAST_UPDATE_TIME_KEY, currentTimeMillis).apply();
    }

    public static class DownloadNotificationDismissedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadNotificationManager.clearDownloadNotifications();
        }
    }

}
