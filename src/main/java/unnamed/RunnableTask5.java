package unnamed;

import android.app.DownloadManager;
import android.database.Cursor;

import com.solvirel.app.SolvirelApp;
import com.solvirel.app.reader0.R;

/**
 * Runs one action picked by kind, and target must be the type that branch casts to. Any kind
 * outside 0 to 5 falls to the default save branch. Kinds 4, 5 and the default (the logout sequence
 * and the library removed/saved toasts), which no file builds, stand word for word in
 * RunnableTask5UnbuiltCases.java.
 */
public final class RunnableTask5 implements RunnableTask2 {
    public final int kind;
    public final Object target;

    public RunnableTask5(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                LoadingFooterAdapter loadingFooterAdapter = (LoadingFooterAdapter) this.target;
                // The insert position is the item count read before footerVisible is set.
                loadingFooterAdapter.notifyItemInserted(loadingFooterAdapter.getItemCount());
                loadingFooterAdapter.footerVisible = true;
                return;
            case 1:
                ((DictionaryDatabase) this.target).databaseExists = false;
                return;
            case 2:
                // The listener's one callback (Disposable3.dispose: the reader looks up the current selection).
                ((DictionaryPopup) this.target).listener.dispose();
                return;
            case 3:
                DownloadManager.Query query = new DownloadManager.Query();
                DownloadProgressPoller downloadProgressPoller = (DownloadProgressPoller) this.target;
                DownloadListener callback = downloadProgressPoller.callback;
                long downloadId = downloadProgressPoller.downloadId;
                query.setFilterById(downloadId);
                Cursor cursor = downloadProgressPoller.downloadManager.query(query);
                try {
                    // No row means DownloadManager has no download with this id. The end is
                    // reported with -1 and polling stops.
                    if (cursor == null || !cursor.moveToFirst()) {
                        callback.onDownloadFinished(-1, downloadId);
                        downloadProgressPoller.cancel();
                        return;
                    }
                    // 8 is a successful download, 16 a failed one
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                    if (status == 8) {
                        callback.onDownloadFinished(8, downloadId);
                        downloadProgressPoller.cancel();
                    } else if (status != 16) {
                        downloadProgressPoller.callback.onDownloadProgress(downloadProgressPoller.downloadId, cursor.getLong(cursor.getColumnIndexOrThrow("bytes_so_far")), cursor.getLong(cursor.getColumnIndexOrThrow("total_size")));
                    } else {
                        // On failure the end code is the reason column, not the status.
                        callback.onDownloadFinished(cursor.getInt(cursor.getColumnIndexOrThrow("reason")), downloadId);
                        downloadProgressPoller.cancel();
                    }
                } finally {
                    // Runs on every path, including the early return for an empty cursor.
                    ListenerRegistry2.closeQuietly(cursor);
                }
                break;
        }
    }
}
