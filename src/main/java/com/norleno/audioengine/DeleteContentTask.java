package com.norleno.audioengine;

import android.content.ContentValues;
import android.os.AsyncTask;

import com.norleno.audioengine.model.DownloadStatus;
import com.norleno.audioengine.util.FindawayLog;
import com.norleno.audioengine.util.StorageUtils;

import java.io.File;

/**
 * This class deletes downloaded audio on a background thread, either for a single content id
 * or the whole audio root directory.
 */
public class DeleteContentTask extends AsyncTask<String, Void, Void> {

    private static final String TAG = "DeleteContentTask";

    private StorageUtils storageUtils;
    /**
     * Set only for a single-id delete; onPostExecute uses it to decide whether to update status
     * and notify.
     */
    private String contentId;

    public DeleteContentTask() {}

    @Override
    protected Void doInBackground(String... contentId) {
        storageUtils = new StorageUtils();

        File directory = null;

        // Exactly one argument deletes that content; none or several delete the whole audio root,
        // ignoring the ids.
        if (contentId.length == 1) {
            // We got a parameter for a certain content ID only, so delete that only.
            this.contentId = contentId[0];

            FindawayLog.d(TAG, "Got content id param. Deleting audio for " + this.contentId);
            directory = storageUtils.getContentDirectory(DownloadEngine.getContext(), this.contentId);
            FindawayLog.d(TAG, "Directory is " + directory.toString());
        } else {
            FindawayLog.d(TAG, "No content id supplied.");
            directory = storageUtils.getAudioRootDirectory(DownloadEngine.getContext());
            FindawayLog.d(TAG, "Directory is " + directory.toString());
        }

        delete(directory);
        return null;
    }

    /**
     * The callback is sent at the very end of the delete operation so that we have a content ID to send.
     * @param param
     */
    @Override
    protected void onPostExecute(Void param) {
        // A whole-root delete updates no database status and sends no callback.
        if (contentId != null) {
            updateDownloadStatus(contentId, DownloadStatus.NOT_DOWNLOADED);

            // AsyncTask runs this on the main thread, so listeners are called there.
            for (int i=0; i < DownloadEngine.downloadListeners.size(); i++) {
                DownloadListener listener = DownloadEngine.downloadListeners.get(i);
                listener.deleteCompleted(contentId);
                if (i < DownloadEngine.downloadListeners.size() && DownloadEngine.downloadListeners.get(i) != listener) {
                    i--;
                }
            }
        }
    }

    /**
     * This method updates the database records' status to remove the downloaded status.
     */
    private void updateDownloadStatus(String contentId, DownloadStatus status) {
        String idFilter = "contentId = ?";
        String[] whereArgs = {contentId};

        ContentValues values = new ContentValues();
        // Stores the enum name, e.g. "NOT_DOWNLOADED".
        values.put("downloadStatus", status.name());

        // Chapter rows and the content row are matched by the same contentId.
        DownloadEngine.getContentResolver().update(AudioEngineProvider.CHAPTER_URI, values, idFilter, whereArgs);
        DownloadEngine.getContentResolver().update(AudioEngineProvider.CONTENT_URI, values, idFilter, whereArgs);
    }

    /**
     * Recursively deletes a directory after renaming it to its path with the current millisecond
     * time appended.
     */
    void delete(File currentDir) {
        if (currentDir != null) {
            // Rename first so the directory is out of the way before its contents are removed.
            File to = new File(currentDir.getAbsolutePath() + System.currentTimeMillis());
            currentDir.renameTo(to);
            if (to.exists() && to.listFiles().length > 0) {
                for (File child : to.listFiles()) {
                    if (child.isDirectory()) {
                        delete(child);
                        child.delete();
                    } else {
                        child.delete();
                    }
                }
                to.delete();
            }
        }
    }

}
