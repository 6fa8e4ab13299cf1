/*
 * Configures a download migration that picks documents whose format is "mpub" and downloads them
 * again. It supplies the values the base migration reads: size limit, alert texts, preference
 * keys, document states and log tag. It cleans up a document by removing it. Redownloads go
 * through a shared map of per-document loaders guarded by a lock, so a document that is already
 * loading reuses its loader instead of getting a second one.
 */
package unnamed;

import com.solvirel.app.SolvirelApp;
import com.solvirel.app.features.DevSettings;
import com.solvirel.app.reader0.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class EpubRedownloadMigration extends DownloadMigration {

    public static final EpubRedownloadMigration INSTANCE = new EpubRedownloadMigration();

    /**
     * Set once in the static block: 1048576 bytes (1 MiB) when the dev feature that reduces the
     * limit is on, otherwise 104857600 bytes (100 MiB).
     */
    public static final long MIGRATION_LIMIT_BYTES;

    public static final int[] DOCUMENT_STATES = {1, -2};

    public static final DownloadMigrationPrefKeys PREF_KEYS;

    @Override
    public final long getMigrationLimitBytes() {
        return MIGRATION_LIMIT_BYTES;
    }

    @Override
    public final String getAlertTitle(RedownloadInfo redownloadInfo) {
        String string = SolvirelApp.context.getString(R.string.redownload_title);
        return string;
    }

    @Override
    public final String getAlertMessage(RedownloadInfo redownloadInfo) {
        // The byte count from the info is formatted by ResultUtils and inserted into the message
        // text.
        String string = SolvirelApp.context.getString(R.string.epub_redownload_message, ResultUtils.formatSize(redownloadInfo.fileSizeInBytes));
        return string;
    }

    @Override
    public final DownloadMigrationPrefKeys getPrefKeys() {
        return PREF_KEYS;
    }

    @Override
    public final void cleanUpDocument(DownloadDocsInfo downloadDocsInfo) {
        ResultUtils.removeDocument(SolvirelApp.context, downloadDocsInfo.getDocId(), false);
    }

    @Override
    public final boolean needsMigration(DownloadDocsInfo downloadDocsInfo) {
        return "mpub".equals(downloadDocsInfo.format);
    }

    static {
        long j;
        // The flag is read only when the class loads, so changing it later does not change the
        // limit already stored.
        if (DevSettings.Features.INSTANCE.getReduceDownloadMigrationLimit().isOn()) {
            j = 1048576;
        } else {
            j = 104857600;
        }
        MIGRATION_LIMIT_BYTES = j;
        PREF_KEYS = new DownloadMigrationPrefKeys("redownload_doc_ids", "redownload_file_size_in_bytes", "redownload_required_alert_shown", "redownload_work_complete");
    }

    @Override
    public final void redownloadDocuments(ArrayList list) {
        // Each element is read as a Number and narrowed to an int document id.
        for (Number number : (ArrayList<Number>) list) {
            int intValue = number.intValue();
            Logger.debug("EpubDownloadsMigration", "Redownloading document with id: " + intValue);
            DocFileRequest request = new DocFileRequest(SolvirelApp.context, intValue);
            // The request is marked as a redownload before it reaches any loader.
            request.isRedownload = Boolean.TRUE;
            Logger.debug("DocFileLoader", "startLoading()");
            boolean created;
            DocFileLoader loader;
            // Reuse the loader already running for this document, if any
            synchronized (DocFileLoader.LOCK) {
                HashMap loaders = DocFileLoader.LOADERS;
                if (loaders.containsKey(intValue)) {
                    Logger.debug("DocFileLoader", "get existing loader " + intValue);
                    loader = (DocFileLoader) loaders.get(intValue);
                    created = false;
                } else {
                    Logger.debug("DocFileLoader", "create new loader " + intValue);
                    loader = new DocFileLoader(request);
                    loaders.put(intValue, loader);
                    created = true;
                }
            }
            // A new loader is started with the request; an existing loader gets a different task,
            // built with kind 2, carrying the same request.
            if (created) {
                TaskRunner.run(new StartLoadingTask(loader, request), null);
                continue;
            }
            TaskRunner.run(new IndexedTask(2, loader, request), null);
        }
    }

    @Override
    public final int[] getDocumentStates() {
        return DOCUMENT_STATES;
    }

    @Override
    public final String getTag() {
        return "EpubDownloadsMigration";
    }
}
