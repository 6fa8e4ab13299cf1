/*
 * Base for a one-time re-download of documents whose ids and total size are kept in the
 * "solvirel_preferences" store. shouldMigrate() decides whether work is pending. runMigration()
 * then either defers on a metered network when the stored size reaches the subclass limit, or
 * re-downloads the stored ids and records completion. Subclasses supply the preference keys, size
 * limit, log tag and the download itself.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.solvirel.app.SolvirelApp;

import java.util.ArrayList;

public abstract class DownloadMigration {

    /**
     * When skipChecks is true the network and size checks are skipped.
     */
    public final void runMigration(boolean skipChecks) {
        // Unmetered networks always proceed; metered ones proceed only while the stored size is
        // below getSizeLimit(). With a limit of 1000 and 1000 bytes stored, the >= test defers and
        // returns without marking completion, so a later call can retry.
        if (!skipChecks) {
            Context context = SolvirelApp.instance;
            NetworkState monitor = NetworkState.INSTANCE;
            if (!((ConnectivityManager) context.getSystemService("connectivity")).isActiveNetworkMetered()) {
                Logger.logDebugWithTag(getTag(), "We are not on a metered network. So proceed with any downloads migration");
            } else if (loadRedownloadData().totalSizeInBytes >= getSizeLimit()) {
                Logger.logDebugWithTag(getTag(), "The conditions for download have not been met. Deferring downloading to a later time");
                return;
            } else {
                Logger.logDebugWithTag(getTag(), "We are within the limits of max file size download on cellular downloads. So proceed with any downloads migration");
            }
        }
        // Stored data is read again here, so the ids come from the preferences as they are now,
        // even when the checks were skipped.
        redownloadDocs(loadRedownloadData().docIds);
        markMigrationComplete();
    }

    /**
     * Missing keys read as an empty id string and a size of 0.
     */
    public final DownloadDocsInfo loadRedownloadData() {
        String docIdsText = PreferenceStore.get("solvirel_preferences").getString(getPreferenceKeys().downloadDocIdsKey, "");
        docIdsText.getClass();
        ArrayList docIds = StringUtils2.parseIntList(docIdsText);
        long sizeBytes = PreferenceStore.get("solvirel_preferences").getLong(getPreferenceKeys().downloadFileSizeBytesKey, 0L);
        DownloadDocsInfo downloadDocsInfo = new DownloadDocsInfo(sizeBytes, docIds);
        Logger.logDebugWithTag(getTag(), "Building re-download data from disk");
        // Bytes are divided by 1048576 (2^20) for the log, so 5242880 bytes prints as 5.0.
        Logger.logDebugWithTag(getTag(), "Number of Docs: " + docIds.size() + " and size is: " + sizeBytes / 1048576.0f);
        return downloadDocsInfo;
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background.
     */
    public final void markMigrationComplete() {
        Logger.logDebugWithTag(getTag(), "mark downloads migration as complete");
        SharedPreferences prefs = PreferenceStore.get("solvirel_preferences");
        prefs.getClass();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(getPreferenceKeys().downloadWorkCompleteKey, true);
        editor.apply();
    }

    public boolean shouldMigrate() {
        // On a fresh install completion is recorded right away, so later calls read the flag and
        // also return false.
        if (UiHelpers2.isFirstLaunchCheck()) {
            Logger.logDebugWithTag(getTag(), "The app is being installed for the first time. No need for migration");
            markMigrationComplete();
            return false;
        }
        boolean redownloadComplete = PreferenceStore.get("solvirel_preferences").getBoolean(getPreferenceKeys().downloadWorkCompleteKey, false);
        if (redownloadComplete) {
            Logger.logDebugWithTag(getTag(), "Redownload is already complete. No need for migration");
        } else {
            Logger.logDebugWithTag(getTag(), "Redownload is not complete. We have to start/resume the migration process");
        }
        return !redownloadComplete;
    }

    public abstract String serializeDocIds(DownloadDocsInfo info);

    public abstract String serializeDocSizes(DownloadDocsInfo info);

    public boolean isEnabled() {
        return false;
    }

    public abstract void redownloadDocs(ArrayList docIds);

    public abstract boolean isDownloadable(Document3 doc);

    public abstract void onDownloadResult(Document3 doc);

    public abstract DownloadMigrationPrefKeys getPreferenceKeys();

    public abstract long getSizeLimit();

    public abstract String getTag();

    public abstract int[] getRetryCodes();
}
