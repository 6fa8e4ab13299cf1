/*
 * Runs one of several jobs chosen by taskType, casting taskArg to the type that job needs. Type 2
 * inserts a batch of documents. Type 4 removes a download. Type 5 removes one document from the
 * library. Type 7 deletes the files of offline documents, then reports TRUE to a callback. Any
 * other type logs the user out. The logout branch queues a type-7 RunnableTask itself. An argument
 * of the wrong type for its taskType fails with a ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteFullException;

import com.solvirel.api.ApiClient;
import com.solvirel.api.models.Document;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.bookpage.actions.RemoveDownloadAction;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public final class RunnableTask implements UnitTask {

    public final int taskType;
    /**
     * Must match taskType: a Document array, a RemoveDownloadAction, a Document, a Callback4, or
     * for logout a UserManager2.
     */
    public final Object taskArg;

    public RunnableTask(int taskType, Object taskArg) {
        this.taskType = taskType;
        this.taskArg = taskArg;
    }

    @Override
    public final void run() {
        int taskType = this.taskType;
        // i is the loop index in case 2. In the default branch it is still 0 and is passed to
        // AccountLoadCallback.
        int i = 0;
        Object taskArg = this.taskArg;
        switch (taskType) {
            case 2:
                Document[] documentArr = (Document[]) taskArg;
                DocumentsDbAdapter documentsDbAdapter = DocumentsDbAdapter.getDefaultInstance();
                // The inserts run over a copy of the array, so later changes to the caller's array
                // do not affect them.
                Document[] documents = Arrays.copyOf(documentArr, documentArr.length);
                // The write lock covers the whole transaction and is released in finally, even
                // when an insert fails.
                documentsDbAdapter.lockWrite();
                try {
                    // All inserts commit together. If one throws, setTransactionSuccessful is
                    // skipped and endTransaction rolls the batch back.
                    documentsDbAdapter.getWritableDatabase().beginTransaction();
                    try {
                        int length = documents.length;
                        while (i < length) {
                            Document document = documents[i];
                            documentsDbAdapter.insertDocument(document);
                            ++i;
                        }
                        documentsDbAdapter.getWritableDatabase().setTransactionSuccessful();
                    } finally {
                        documentsDbAdapter.getWritableDatabase().endTransaction();
                    }
                } catch (SQLiteFullException e) {
                    Logger.logFatalThrowable("cannot update sqlite db because the disk is full", e);
                } finally {
                    documentsDbAdapter.unlockWrite();
                }
                return;
            case 4:
                RemoveDownloadAction.invokeRemoveFromDeviceLambda((RemoveDownloadAction) taskArg);
                return;
            case 5:
                Document document = (Document) taskArg;
                LibraryDocumentManager libraryDocumentManager = new LibraryDocumentManager(DocumentsDbAdapter.getDefaultInstance());
                FeedModuleType carouselSource = FeedModuleType.my_library;
                libraryDocumentManager.removeDocuments(Collections.singletonList(document), carouselSource);
                return;
            case 7:
                Callback4 callback = (Callback4) taskArg;
                // The file of each returned document is located by id, deleted and logged.
                Iterator it = DocumentsDbAdapter.getDefaultInstance().getOfflineDocuments(true, -4, -5, -1, -2, 1).iterator();
                while (it.hasNext()) {
                    Document3 offlineDocument = (Document3) it.next();
                    int docId = offlineDocument.getDocId();
                    FileInfo fileInfo = ResultUtils.fileHolderFor(docId, SolvirelApp.instance);
                    ResultUtils.removeDocumentFile(SolvirelApp.instance, docId, (File) fileInfo.file, false);
                    Logger.logInfoWithTag("SolvirelFileUtils", "deleting doc " + docId);
                }
                // The callback gets TRUE after the loop, even when no documents were returned.
                callback.onResult(Boolean.TRUE);
                return;

            default:
                // Logout: clears the session, downloads, stored data and preferences, then notifies listeners
                UserManager2 userManager2 = (UserManager2) taskArg;
                // The in-memory session key is cleared first. Stored credentials are then cleared
                // in a background coroutine.
                ApiClient.sessionKey = null;
                CredentialStore.Preferences sessionStore = new CredentialStore(userManager2.application).getPreferences();
                sessionStore.getClass();
                CoroutineLauncher.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(AppDispatchers.dispatcher), null, null, new ClearSessionTask(sessionStore, null, 0), 3);
                ApiClient.clear();
                Logger.logInfo("session key in api cleared");
                DocumentDownloadManager downloadsController = (DocumentDownloadManager) AppContainer.component.downloadManagerProvider.get();
                // When no download manager is provided, only an error is logged and downloaded
                // documents are left in place.
                if (downloadsController != null) {
                    FeedModuleType reason = FeedModuleType.deleted_on_server;
                    DocumentDownloadManager downloadsControllerImpl = downloadsController;
                    CoroutineLauncher.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(downloadsControllerImpl.getMainContext()), null, null, new DeleteDownloadsTask(downloadsControllerImpl, null), 3);
                } else {
                    Logger.logErrorWithTag("UserManager", "DownloadManager was not given to UserManager");
                }
                FileDownloadManager fileDownloadManager = FileDownloadManager.getInstance();
                fileDownloadManager.getClass();
                // Under FileDownloadManager.LOCK, every active download is cancelled with error
                // 10001. Then the active map, the current download and the queue are emptied, so
                // nothing resumes.
                synchronized (FileDownloadManager.LOCK) {
                    Logger.logDebugWithTag("FileDownloadManager", "cancelAllDownloadsOnLogout()");
                    ServiceException2 cancelError = new ServiceException2(10001, "cancel all");
                    for (Integer downloadId : (Set<Integer>) fileDownloadManager.activeDownloads.keySet()) {
                        fileDownloadManager.cancelDownload(downloadId, cancelError);
                    }
                    fileDownloadManager.activeDownloads.clear();
                    fileDownloadManager.activeDownload = null;
                    fileDownloadManager.queuedDownloads.clear();
                }
                ScopedContext2 scopedContext2 = userManager2.tokenStore;
                scopedContext2.getClass();
                CoroutineLauncher.launch(new ScopeClearTask(scopedContext2, null, 1));
                RefreshRunner eventLogger2 = userManager2.eventLogger;
                eventLogger2.getClass();
                CoroutineLauncher.launch(new RefreshCoroutine(eventLogger2, 1));
                CollectionRepository collectionRepository = (CollectionRepository) userManager2.analyticsTracker;
                collectionRepository.getClass();
                CoroutineLauncher.launch(new SuspendTaskLambda2(collectionRepository, 20));
                AccountLoadCallback accountLoadCallback = new AccountLoadCallback(userManager2, i);
                // Offline file cleanup is queued as a database task of type 7, which reports its
                // result to the AccountLoadCallback.
                DatabaseWorker.postDatabaseTask(new RunnableTask(7, accountLoadCallback), null);
                RoomDocumentStore roomDocumentStore = (RoomDocumentStore) userManager2.userRepository;
                roomDocumentStore.getClass();
                CoroutineLauncher.launch(new PresenterActionLambda(roomDocumentStore, null, 11));
                RoomDocumentStore reviewBridgeHolder = userManager2.surveyRepository;
                reviewBridgeHolder.getClass();
                CoroutineLauncher.launch(new PresenterActionLambda(reviewBridgeHolder, null, 9));
                // The whole solvirel_etags file is cleared. In the main preferences only the listed
                // keys are removed, and sync_count is reset to 0.
                userManager2.application.getSharedPreferences("solvirel_etags", Context.MODE_PRIVATE).edit().clear().apply();
                userManager2.preferences.edit().putInt("sync_count", 0).remove("account_info_update_ts").remove("email_reminder_banner_show_count").remove("email_reminder_user_closed").remove("email_reminder_banner_disabled").apply();
                Logger.logInfo("prefs cleared");
                Transaction3 transaction3 = LazyHolder.instance;
                ComposeDirtier.getInstance().reset();
                // Accounts are removed before an account info refresh is started.
                userManager2.removeAllAccounts();
                Logger.logInfo("accounts cleared");
                userManager2.refreshAccountInfoAsync();
                userManager2.sessionPreferences.clear();
                DownloadNotifications.clearStoredOnDeviceState();
                userManager2.featureFlags.clear();
                userManager2.billingClient.listener = null;
                // LogoutEvent is posted last, after every clearing step above has run or been
                // launched.
                EventBus.getDefault().post(LogoutEvent.instance);
                Logger.logInfo("notified and logout done");
                return;
        }
    }
}
