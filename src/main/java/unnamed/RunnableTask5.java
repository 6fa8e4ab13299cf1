package unnamed;

import android.app.DownloadManager;
import android.database.Cursor;

import com.solvirel.app.SolvirelApp;
import com.solvirel.app.reader0.R;

/**
 * Runs one action picked by kind, and target must be the type that branch casts to. Any kind
 * outside 0 to 5 falls to the default save branch.
 */
public final class RunnableTask5 implements RunnableTask2 {
    public final int kind;
    public final Object target;

    public RunnableTask5(int i, Object obj) {
        this.kind = i;
        this.target = obj;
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
                ((DictionaryPopup) this.target).listener.onEvent();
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
                    AnnotationQueryHelper.closeQuietly(cursor);
                }
                break;
            case 4:
                UserManager2.instance.logout();
                SolvirelApp solvirelApp = SolvirelApp.instance;
                AppCoroutineScope scope = AppCoroutineScope.INSTANCE;
                CaseHandler caseHandler = (CaseHandler) ((FlexLayoutHelper) this.target).owner;
                caseHandler.getClass();
                // Logout runs on this thread first, and the rest of the sequence is launched on
                // the app scope.
                Logger.logDebugWithTag("UserLogout", "beginning UserLogout sequence");
                CoroutineLauncher.launch(scope, null, null, new CaseHandlerCoroutine(caseHandler, null, 9), 3);
                return;
            case 5:
                LibraryRemovalHandler removalHandler = (LibraryRemovalHandler) this.target;
                removalHandler.parent.libraryState.setInLibrary(false);
                StaticToaster.showToastFromResource(R.string.removed_from_library, 0);
                return;
            default:
                LibrarySaveHandler saveHandler = (LibrarySaveHandler) this.target;
                StaticToaster.showToastFromResource(R.string.mylibrary_saved, 0);
                saveHandler.libraryState.setInLibrary(true);
                return;
        }
    }
}
