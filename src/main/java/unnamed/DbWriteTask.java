/*
 * Deferred database update that writes one row's columns when run. The kind picks the branch. Kind
 * 0 stores file metadata (type, gaps, partial flag) through the default documents adapter. Kind 1
 * stores a library status and the local time in seconds through the manager's library store. Any
 * other kind looks up the cached file size under the row id and saves it as disk_file_size. The
 * first and second objects are typed per kind, and the row id is shared by all branches.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;

public final class DbWriteTask implements UnitTask {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int rowId;

    public DbWriteTask(DownloadCallback store, FileMeta fileMeta, int rowId) {
        this.kind = 0;
        this.first = store;
        this.second = fileMeta;
        this.rowId = rowId;
    }

    /**
     * first and second must be the types the chosen kind's branch casts them to, or run throws
     * ClassCastException.
     */
    public DbWriteTask(Object first, int rowId, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.rowId = rowId;
        this.second = second;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object second = this.second;
        int rowId = this.rowId;
        Object first = this.first;
        switch (kind) {
            case 0:
                DownloadCallback store = (DownloadCallback) first;
                FileMeta fileMeta = (FileMeta) second;
                ContentValues contentValues = new ContentValues();
                contentValues.put("filetype", fileMeta.fileType);
                contentValues.put("meta_gaps", fileMeta.gap);
                // The preview flag is stored as the string "1" or "0".
                contentValues.put("is_partial_doc", fileMeta.preview ? "1" : "0");
                DocumentsDbAdapter.getDefaultInstance().updateDocument(rowId, contentValues);
                return;
            case 1:
                LibraryDocumentManager libraryDocumentManager = (LibraryDocumentManager) first;
                String status = (String) second;
                DocumentsDbAdapter documentsDbAdapter = libraryDocumentManager.libraryStore;
                int currentTimeSeconds = DateUtils.currentTimeSeconds();
                // This call throws NullPointerException when the manager has no library store,
                // before any values are built.
                documentsDbAdapter.getClass();
                ContentValues contentValues2 = new ContentValues();
                contentValues2.put("library_status", status);
                // The timestamp is saved as a decimal string of whole seconds.
                contentValues2.put("library_status_local_ts", String.valueOf(currentTimeSeconds));
                documentsDbAdapter.updateDocument(rowId, contentValues2);
                return;
            default:
                Context context = (Context) first;
                NonStreamingDownloader nonStreamingDownloader = (NonStreamingDownloader) second;
                // The cache is keyed by the row id as text. Narrowing the long to int keeps only
                // its low 32 bits for larger values.
                int fileSize = (int) ResultUtils.cachedFileSize(context, String.valueOf(rowId));
                nonStreamingDownloader.database.updateColumn("disk_file_size", rowId, String.valueOf(fileSize));
                return;
        }
    }
}
