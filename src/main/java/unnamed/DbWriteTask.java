package unnamed;

import android.content.ContentValues;
import android.content.Context;

/**
 * kind selects the write. first and second are cast per branch, and rowId is the row updated.
 */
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
     * Argument order differs from the fields: kind comes last and the row id second.
     */
    public DbWriteTask(Object obj, int i, Object obj2, int i2) {
        this.kind = i2;
        this.first = obj;
        this.rowId = i;
        this.second = obj2;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.second;
        int i2 = this.rowId;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                DownloadCallback store = (DownloadCallback) obj2;
                FileMeta fileMeta = (FileMeta) obj;
                ContentValues contentValues = new ContentValues();
                contentValues.put("filetype", (String) fileMeta.fileType);
                contentValues.put("meta_gaps", (String) fileMeta.gap);
                String str = "1";
                // The flag is stored as the string "1" or "0", not as a boolean.
                contentValues.put("is_partial_doc", fileMeta.preview ? str : "0");
                DocumentsDbAdapter.getDefaultInstance().updateDocument(i2, contentValues);
                return;
            case 1:
                LibraryDocumentManager libraryDocumentManager = (LibraryDocumentManager) obj2;
                String str2 = (String) obj;
                DocumentsDbAdapter documentsDbAdapter = libraryDocumentManager.libraryStore;
                // Seconds, not millis. The local timestamp is written together with the status in
                // one update.
                int currentTimeSeconds = DateUtils.currentTimeSeconds();
                documentsDbAdapter.getClass();
                ContentValues contentValues2 = new ContentValues();
                contentValues2.put("library_status", str2);
                contentValues2.put("library_status_local_ts", String.valueOf(currentTimeSeconds));
                documentsDbAdapter.updateDocument(i2, contentValues2);
                return;
            default:
                Context context = (Context) obj2;
                NonStreamingDownloader nonStreamingDownloader = (NonStreamingDownloader) obj;
                // The row id in decimal is both the key for the size lookup and the row updated.
                int fileSize = (int) ResultUtils.cachedFileSize(context, String.valueOf(i2));
                nonStreamingDownloader.database.updateColumn("disk_file_size", i2, String.valueOf(fileSize));
                return;
        }
    }
}
