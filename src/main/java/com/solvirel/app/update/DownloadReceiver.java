/*
 * Handles two DownloadManager broadcasts using download ids stored in the solvirel_download
 * preferences. When a download completes and its id matches the stored app update id, it looks the
 * download up, and if it succeeded it opens the downloaded APK through a FileProvider content URI
 * so the system installer can show it. When a download notification is clicked and the clicked ids
 * include the stored dictionary download id, it starts the intent built by
 * ArrayUtils2.buildDictionaryIntent.
 */
package com.solvirel.app.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.net.URI;

import unnamed.ArrayUtils2;
import unnamed.Logger;

public class DownloadReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Logger.logInfo("got intent: " + intent);

        SharedPreferences sharedPreferences = context.getSharedPreferences("solvirel_download", Context.MODE_PRIVATE);
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            Logger.logInfo("finished download id = " + downloadId);
            long appUpdateDownloadId = sharedPreferences.getLong("app_update_download_id", -1);
            // Skips unrelated downloads and a missing id: when no update is pending and the extra
            // is absent, both values are -1 and equal, so only the -1 check stops the lookup.
            if ((appUpdateDownloadId != downloadId) || (downloadId == -1)) {
                return;
            }

            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);

            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);


            // try-with-resources closes the cursor, and a cursor with no row for the id skips
            // everything, including clearing the stored id.
            try (Cursor cursor = downloadManager.query(query)) {
                if (cursor.moveToFirst()) {
                    int statusColumn = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS);

                    if (DownloadManager.STATUS_SUCCESSFUL == cursor.getInt(statusColumn)) {
                        int localUriColumn = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI);

                        String localUri = cursor.getString(localUriColumn);
                        Logger.logInfo("Received application update: " + localUri);

                        Intent updateIntent = new Intent(Intent.ACTION_VIEW);
                        // The stored local URI is a file: URI, and it is turned into a File and
                        // then into a content URI under the app's FileProvider authority because a
                        // file: URI cannot be handed to another app.
                        Uri contentUri = FileProvider.getUriForFile(context,
                                "com.solvirel.app.reader0.fileProvider", new File(URI.create(localUri)));
                        // The read grant lets the installer open the content URI, and NEW_TASK is
                        // needed because a receiver's context is not an activity.
                        updateIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        updateIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                        updateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        context.startActivity(updateIntent);
                    } else {
                        Logger.logWarningDefault("Download did not succeed. download flag is instead " + cursor.getInt(statusColumn));
                    }

                    // Cleared whether or not the download succeeded, so a later completion
                    // broadcast for the same id is ignored.
                    sharedPreferences.edit().remove("app_update_download_id").apply();
                }
            } catch (IllegalArgumentException e) {
                Logger.logErrorThrowable("Download failed", e);
            }
        } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
            long[] downloadIds = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
            long dictionaryId = sharedPreferences.getLong("dictionary_download_id", -1);

            int index = -1;
            if (downloadIds != null) {
                // A linear search in which index starts at -1, so Math.max starts the loop at 0;
                // index stays -1 when the array is null or has no match, for example a stored id
                // of -1 against clicked ids {42}.
                for (int i = Math.max(index, 0); i < downloadIds.length; i++) {
                    if (dictionaryId == downloadIds[i]) {
                        index = i;
                        break;
                    }
                }
            }

            if (index != -1) {
                Intent dictionaryDownloadIntent = ArrayUtils2.buildDictionaryIntent(context, true);
                context.startActivity(dictionaryDownloadIntent);
            }
        }
    }
}
