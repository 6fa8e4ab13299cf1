/*
 * Keeps a list of titles downloaded to the device in the "solvirel_preferences" store, as a JSON
 * array of {id, title} objects with a last-update time, and shows one summary notification for it.
 * onDocumentDownloaded first removes the document from the first active migration list holding it,
 * and stops there if it did. Otherwise it appends the title, saves the list and time, and reads
 * the list back to post or cancel the notification. Both readers empty the list once more than a
 * day has passed since the last update.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.solvirel.app.MainMenuActivity;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.library.DownloadNotificationManager;
import com.solvirel.app.reader0.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class DownloadNotifications {

    /**
     * A single fixed id, so each notify replaces the earlier summary rather than adding one, and
     * every cancel removes that same notification.
     */
    private static final int NOTIFICATION_ID = 1471047007;

    public static void scheduleDownloadNotification(final int documentId) {
        if (!NotificationPreference.DOWNLOAD.isEnabled()) {
            return;
        }

        // The document id and 0 go to a DownloadNotificationTask posted to the database worker, so
        // this method itself shows nothing.
        DatabaseWorker.postDatabaseTask(new DownloadNotificationTask(documentId, 0), null);
    }

    /**
     * Clear out the daily list of titles stored on device
     */
    public static void clearStoredOnDeviceState() {
        // Resets the list to an empty JSON array and the update time to now, so the one-day expiry
        // window restarts from this call.
        final long currentTime = System.currentTimeMillis();
        PreferenceStore.get("solvirel_preferences").edit().putString("new_stored_on_device_title_id_pairs", "[]").apply();
        PreferenceStore.get("solvirel_preferences").edit().putLong("new_stored_on_device_last_update_time", currentTime).apply();
        final NotificationManager notificationManager = (NotificationManager) SolvirelApp.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(NOTIFICATION_ID);
    }

    public static DownloadNotificationManager.StoredEntry[] getStoredOnDeviceTitles() {
        final long currentTime = System.currentTimeMillis();
        // Without a saved time the default is now, so deltaTime is 0 and nothing is cleared.
        final long saveTime = PreferenceStore.get("solvirel_preferences").getLong("new_stored_on_device_last_update_time", currentTime);
        final long deltaTime = currentTime - saveTime;
        // 86400000 ms is 24 hours; a list last updated 86,400,001 ms ago is cleared here and then
        // reads back below as an empty array.
        if (deltaTime > 86400000L) {
            clearStoredOnDeviceState();
        }
        try {

            // Each element must be an object with an int "id" and a string "title"; a missing key
            // or a wrong type throws JSONException.
            JSONArray array = new JSONArray(PreferenceStore.get("solvirel_preferences").getString("new_stored_on_device_title_id_pairs", "[]"));
            final DownloadNotificationManager.StoredEntry[] stored = new DownloadNotificationManager.StoredEntry[array.length()];
            for (int i = 0; i < array.length(); i++) {
                final JSONObject entry = array.getJSONObject(i);
                stored[i] = new DownloadNotificationManager.StoredEntry();
                stored[i].documentId = entry.getInt("id");
                stored[i].title = entry.getString("title");
            }
            return stored;
        } catch (final JSONException je) {
            Logger.logErrorThrowable("Solvirel", je);
            // Malformed JSON is logged and yields an empty array, so callers get no titles instead
            // of an exception.
            return new DownloadNotificationManager.StoredEntry[0];
        }
    }

    /**
     * Removes the downloaded document from a pending migration list if it is on one; otherwise records it
     * as newly stored on device and updates the download notification.
     *
     * @param doc The downloaded doc
     */
    public static void onDocumentDownloaded(final Document3 doc) {
        int titleId = doc.getDocumentId();
        final String title = doc.getString("title");
        boolean forcePromoActive = false;

        // Only migrations whose shouldMigrate is true are searched, and the loop stops at the
        // first one whose list held this document.
        for (Object entry : MigrationRunner.migrations) {
            DownloadMigration migration = (DownloadMigration) entry;
            if (migration.shouldMigrate()) {
                // Removal works on a new ArrayList built from docIds; the shortened list reaches
                // storage only through the editor below.
                ArrayList<Integer> migratingIDs = new ArrayList<>(migration.loadRedownloadData().docIds);
                // Boxing with Integer.valueOf selects remove(Object), which removes by value; a
                // plain int would select remove(int) and remove by index.
                boolean didRemoveDoc = migratingIDs.remove(Integer.valueOf(titleId));
                if (didRemoveDoc) {
                    Logger.logDebugWithTag(migration.getTag(), "Found document with id: " + titleId + " in the epub migration list. " +
                            "Removing it from the list");
                    SharedPreferences preferences = PreferenceStore.get("solvirel_preferences");
                    preferences.getClass();
                    SharedPreferences.Editor editor = preferences.edit();
                    // The remaining ids are saved under that migration's own key, in the joined
                    // form StringUtils2.joinIntList produces.
                    editor.putString(migration.getPreferenceKeys().downloadDocIdsKey, StringUtils2.joinIntList(migratingIDs));
                    editor.apply();
                }
                if (didRemoveDoc) {
                    // A document found on a migration list gets no notification and is not added
                    // to the stored titles.
                    forcePromoActive = true;
                    break;
                }
            }
        }

        if (!NotificationPreference.DOWNLOAD.isEnabled() || forcePromoActive) {
            Locale locale = Locale.US;
            LogFormat.logWithId(titleId, "No download notification for document with id: ", "DownloadNotificationManager");
            return;
        }

        final long currentTime = System.currentTimeMillis();
        final long saveTime = PreferenceStore.get("solvirel_preferences").getLong("new_stored_on_device_last_update_time", currentTime);
        final long deltaTime = currentTime - saveTime;
        // Same 24-hour expiry as in getStoredOnDeviceTitles, applied before the new title is added
        // so that it joins a fresh list.
        if (deltaTime > 86400000L) {
            clearStoredOnDeviceState();
        }
        try {
            final DownloadNotificationManager.StoredEntry[] stored = getStoredOnDeviceTitles();
            // Add new item onto the array
            final JSONArray array = new JSONArray();
            for (final DownloadNotificationManager.StoredEntry item : stored) {
                // Example: with stored [A, B, C], downloading B gives [A, C, B], while a new D gives
                // [A, B, C, D].
                if (item.documentId == titleId) {
                    // An already tracked title is skipped here; it is added again below
                    continue;
                }
                final JSONObject element = new JSONObject();
                element.put("id", item.documentId);
                element.put("title", item.title);
                array.put(element);
            }
            // The downloaded document always goes last, so the list keeps download order with the
            // newest at the end.
            final JSONObject lastItem = new JSONObject();
            lastItem.put("id", titleId);
            lastItem.put("title", title);
            array.put(lastItem);
            // Write the list of stored on device titles to the prefs. This allows us to persist the
            // list on app restart.
            PreferenceStore.get("solvirel_preferences").edit().putString("new_stored_on_device_title_id_pairs", array.toString()).apply();
        } catch (final JSONException je) {
            // If building the array fails, the stored list is not rewritten, but the time is still
            // refreshed and the notification rebuilt below.
            Logger.logErrorThrowable("Solvirel", je);
        }
        final long updatedTime = System.currentTimeMillis();
        // Set after every download, so the 24-hour window counts from the latest download rather
        // than the first.
        PreferenceStore.get("solvirel_preferences").edit().putLong("new_stored_on_device_last_update_time", updatedTime).apply();
        // Reads back what was just stored, so the notification shows exactly the saved list.
        final DownloadNotificationManager.StoredEntry[] newItems = getStoredOnDeviceTitles();
        final NotificationManager notificationManager = (NotificationManager) SolvirelApp.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        final StringBuilder builder = new StringBuilder();
        for (int i = 0; i < newItems.length; ++i) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(newItems[i].title);
        }

        // The count picks the plural form and also fills its placeholder as text; for example, 3
        // titles select the form for 3, filled with "3".
        final String contentTitle = SolvirelApp.instance
                .getResources()
                .getQuantityString(R.plurals.notification_downloaded, newItems.length, String.valueOf(newItems.length));

        // Any stored title leads to building and posting the notification; an empty list cancels
        // it instead.
        if (newItems.length > 0) {
            kotlin.enums.EnumEntries channelEntries = NotificationChannelType.getEntries();
            final NotificationCompat.Builder builder1 = new NotificationCompat.Builder(SolvirelApp.instance, "solvirel.notif.offline");
            builder1.setSmallIcon(R.drawable.logo_24)
                    .setContentTitle(contentTitle)
                    .setContentText(builder)
                    .setColor(androidx.core.content.ContextCompat.getColor(SolvirelApp.instance, R.color.spl_color_mobile_icon_active))
                    .setSubText(SolvirelApp.instance.getString(R.string.notifications_downloaded_tab));

            final NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            inboxStyle.setBigContentTitle(contentTitle);
            for (final DownloadNotificationManager.StoredEntry pi : newItems) {
                inboxStyle.addLine(pi.title);
            }
            builder1.setStyle(inboxStyle);

            // Intent which triggers when notification is clicked
            final Intent intent = new Intent(SolvirelApp.instance, MainMenuActivity.class);
            // Tapping opens MainMenuActivity on the "LIBRARY" tab, with the DOWNLOADED filter
            // applied and scrolled to.
            final ArrayList<LibraryContentType> filters = new ArrayList<LibraryContentType>(Collections.singletonList(LibraryContentType.DOWNLOADED));
            final Bundle bundle;
            if (SdkChecks.supportsActivityOptions()) {
                ActivityOptions options = ActivityOptions.makeBasic();
                bundle = options.toBundle();
            } else {
                bundle = new Bundle();
            }

            intent.putExtra("ARG_APPLY_FILTERS", filters);
            intent.putExtra("ARG_SCROLL_TO_FILTERS", true);
            kotlin.enums.EnumEntries tabEntries = NavTab.getEntries();
            intent.putExtra("ARG_SELECTED_TAB", "LIBRARY");
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
            // extras; FLAG_IMMUTABLE keeps the receiving side from changing the intent.
            final PendingIntent pendingIntent = PendingIntent.getActivity(SolvirelApp.instance, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, bundle);
            builder1.setContentIntent(pendingIntent);

            final Intent deleteIntent = new Intent(SolvirelApp.instance, DownloadNotificationManager.DownloadNotificationDismissedReceiver.class);
            final PendingIntent deletePendingIntent = PendingIntent.getBroadcast(SolvirelApp.instance, 0, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder1.setDeleteIntent(deletePendingIntent);

            notificationManager.notify(NOTIFICATION_ID, builder1.build());
        } else {
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }

}
