/*
 * Downloads one document into a per-document directory and reports the outcome through the
 * download manager, the database, analytics and EventBus events posted on the main thread.
 * downloadWithRetry is the entry point: it makes sure the document row exists, clears any old
 * files and calls downloadToFile. downloadToFile opens the remote stream through openStream, which
 * does a token request followed by a download request and writes a "meta" properties file. It then
 * hands the stream to writeContent, which copies it into a "content" file chunk by chunk. Failures
 * travel as ServiceException2 codes: downloadWithRetry uses them to retry, requeue or drop the
 * document, and writeContent raises code 10001 when the document id is found in cancelledDocIds.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

import com.solvirel.app.events.DownloadFinishedEvent;

public final class NonStreamingDownloader {
    public final Context context;
    public final DocumentsDbAdapter database;
    public final OfflineQueueController downloadManager;
    public final ServiceRegistry2 downloadStore;
    /**
     * Backed by a ConcurrentHashMap, so ids can be added or removed from other threads while
     * writeContent polls the set on every chunk.
     */
    public final Set<Integer> cancelledDocIds;
    private static final String TAG = "NonStreamingDownloader";

    public NonStreamingDownloader(OfflineQueueController downloadManager, Context context) {
        this.downloadManager = downloadManager;
        this.context = context;
        this.database = DocumentsDbAdapter.getDefaultInstance();
        this.cancelledDocIds = Collections.newSetFromMap(new ConcurrentHashMap<>());
        this.downloadStore = downloadManager.mOfflineStore;
    }

    /**
     * Does nothing for a successful response. Otherwise it picks a code and throws: 10003 for a
     * connection error, else the server status code, or 10000 when there is no status. For
     * example, a non-connection failure with status code 404 throws 404.
     */
    public static final void checkResponse(int docId, ApiCall response) throws ServiceException2 {
        if (!response.success) {
            FailureInformation failure = response.failure;
            ApiStatus status = failure.data;
            int reason = failure.reason;
            int code;
            if (!failure.isConnectionError()) {
                if (status != null) {
                    code = status.getCode();
                } else {
                    code = 10000;
                }
            } else {
                code = 10003;
            }
            String reasonName = FailureInformation.reasonName(reason);
            Logger.logDebugWithTag(TAG,
                    new StringBuilder("receiving data for document docId ").append(docId).append(" status code ").append(code)
                    .append(" failed with reason ").append(reasonName).toString());
            throw new ServiceException2(code, FailureInformation.reasonName(reason));
        }
    }

    /**
     * Returns the open download stream, and the caller owns it and must close it. A
     * ServiceException2 is rethrown unchanged. Any other exception closes the stream if the
     * download response had already arrived, then becomes code 10005.
     */
    public final InputStream openStream(int docId, NonStreamingDownloadListener listener, File resultFile) throws ServiceException2 {
        RawDownloadResponse result = null;
        try {
            Logger.logInfoWithTag(TAG, "start downloading document with docId " + docId);
            ApiRequest3 tokenRequest = new DocumentRequestBuilder("documents/access_token", DocumentDownloadToken.class, false);
            tokenRequest.addParam(docId, "document_id");
            ApiCall tokenResponse = ApiUtils.get(tokenRequest).execute();
            checkResponse(docId, tokenResponse);
            DocumentDownloadToken documentDownloadToken = (DocumentDownloadToken) tokenResponse.result;
            String token = documentDownloadToken.getToken();
            // An empty or missing token becomes code 5, which downloadWithRetry never retries.
            if (token == null || token.length() == 0) {
                throw new ServiceException2(5, "Invalid token for download: " + documentDownloadToken.getToken());
            }
            String downloadToken = documentDownloadToken.getToken();
            ApiRequest3 downloadRequest = new DocumentRequestBuilder("documents/download", RawDownloadResponse.class, false);
            downloadRequest.addParam(docId, "document_id");
            downloadRequest.addParam(downloadToken, "token");
            ApiCall downloadResponse = ApiUtils.get(downloadRequest).execute();
            checkResponse(docId, downloadResponse);
            Logger.logInfoWithTag(TAG, "receiving data for document docId " + docId);
            result = (RawDownloadResponse) downloadResponse.result;
            // Metadata comes from the response cookies. A missing or non-numeric "filesize" makes
            // parseLong throw, which ends up as code 10005. "drm" and "preview" count only by
            // being present, with any value.
            FileMeta fileMeta = new FileMeta(result.getCookies().get("format"));
            Object fileSize = result.getCookies().get("filesize");
            fileMeta.fileSize = Long.parseLong((String) fileSize);
            fileMeta.drm = result.getCookies().get("drm") != null ? 1 : 0;
            fileMeta.preview = result.getCookies().get("preview") != null;
            fileMeta.gap = result.getCookies().get("gap");
            DocumentsDbAdapter database = this.database;
            int partial = fileMeta.preview ? 1 : 0;
            ContentValues values = new ContentValues();
            // Preview downloads are marked as partial documents in the database before any content
            // is written.
            values.put("is_partial_doc", Integer.valueOf(partial));
            database.updateDocument(docId, values);
            listener.onDownloadPrepared(fileMeta);
            // resultFile is a directory. A failed mkdirs is only logged, and the file writes that
            // follow then fail.
            if (!resultFile.exists()) {
                Logger.logInfoWithTag(TAG, "directory didn't exist -> make dirs");
                if (!resultFile.mkdirs()) {
                    Logger.logFatalTagged(TAG, "failed to make directory: " + resultFile.getAbsolutePath());
                }
            }
            File file = new File(resultFile, "meta");
            Properties properties = new Properties();
            properties.putAll(result.getCookies());
            // Any old meta file is deleted, then rewritten with every cookie as a properties
            // entry. A write failure is logged but does not stop the download.
            if (file.exists()) {
                Logger.logInfoWithTag(TAG, "delete meta file");
                ResultUtils.safeDelete(file);
            }
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
                properties.store(fileOutputStream, "don't touch");
            } catch (IOException e) {
                Logger.reportFatal(e, TAG, "failed to store rawResponse's cookies to metafile's properties");
            } finally {
                ListenerRegistry2.closeQuietly(fileOutputStream);
            }
            return result.getInputStream();
        } catch (ServiceException2 e) {
            throw e;
        } catch (Exception e) {
            if (result != null) {
                ListenerRegistry2.closeQuietly(result.getInputStream());
            }
            Logger.logErrorReport(e, TAG, "Unexpected error downloading document");
            throw new ServiceException2(10005, "no entity");
        }
    }

    /**
     * Retries call this method again recursively. With storeOffline set, three or more recorded
     * attempts end the call silently, with no event or exception.
     */
    public final void downloadWithRetry(int docId, boolean storeOffline, DownloadCallback callback) throws ServiceException2 {
        ServiceRegistry2 downloadStore = this.downloadStore;
        if (storeOffline && downloadStore.getAttempts(docId) >= 3) {
            Logger.logFatalTagged(TAG, "max retries reached, abort download");
            return;
        }
        // Clears any earlier cancel for this id, so a new download is not aborted at once.
        this.cancelledDocIds.remove(docId);
        DocumentsDbAdapter database = this.database;
        Document3 document = database.getDocument(docId);
        // A missing document row is fetched once through the documents/info request. If the row is
        // still missing, code 10005 is thrown before any file work.
        if (document == null) {
            ApiUtils.get(ApiRequest2.forDocumentInfo(docId)).execute();
            document = database.getDocument(docId);
            if (document == null) {
                throw new ServiceException2(10005, "documents/info failed");
            }
        }
        Context context = this.context;
        FileInfo fileInfo = ResultUtils.fileHolderFor(docId, context);
        try {
            // Old files are removed first. The download runs only if removal really emptied the
            // location, and the later exists check decides whether readFiletype is called.
            if (fileInfo.exists()) {
                ResultUtils.removeDocumentFile(context, docId, fileInfo.file, false);
            }
            if (!fileInfo.exists()) {
                NonStreamingDownloadListener nonStreamingDownloadListener = new NonStreamingDownloadListener(fileInfo, callback, this, document);
                long currentTimeMillis = System.currentTimeMillis();
                // Analytics gets the FileMeta from downloadToFile along with the start time taken
                // just before it.
                Analytics.trackDownload(docId, downloadToFile(document, fileInfo.file, nonStreamingDownloadListener, storeOffline), currentTimeMillis, document.getString("document_type"));
            }
            if (fileInfo.exists()) {
                database.readFiletype(docId);
                return;
            }
        } catch (ServiceException2 e) {
            // Each failure deletes the partly written files before deciding what to do next.
            ResultUtils.removeDocumentFile(context, docId, fileInfo.file, false);
            OfflineQueueController downloadManager = this.downloadManager;
            int reason = e.code;
            // 10001 is the cancel code from writeContent. The document is dropped from the manager
            // and a DownloadResult with 0 is posted, with no retry.
            if (reason == 10001) {
                Logger.logInfoWithTag(TAG, "download manually cancelled for doc " + docId);
                downloadManager.removeItem(document);
                boolean notifyUser = callback.notifyUser;
                int documentPosition = callback.documentPosition;
                DatabaseWorker.postDatabaseTask(new DownloadResult(callback, notifyUser, documentPosition, 0), null);
            } else {
                ServiceRegistry2 attemptCounter = downloadStore;
                // The attempt count goes up once per failure. The first failure records 1 and may
                // retry, while a third failure records 3 and stops retrying.
                int attempts = attemptCounter.getAttempts(docId) + 1;
                attemptCounter.attempts.put(docId, attempts);
                int retryAttempt = attemptCounter.getAttempts(docId);
                // Retries happen only while online, and never for out of space (10006) or codes 2,
                // 5, 6 and 9. The recursive call does its own failure handling, so this level
                // returns without posting an error event.
                if (retryAttempt < 3 && NetworkState.isOnline() && reason != 10006 && reason != 2 && reason != 5 && reason != 6 && reason != 9) {
                    Logger.logErrorReport(e, TAG, "download failed but still online with storage space free, retry attempt : " + retryAttempt);
                    downloadWithRetry(docId, storeOffline, callback);
                    return;
                }
                // With storeOffline set, and the failure not being out of space, the document
                // leaves the pending list and goes to the front of the queue unless it is already
                // queued. It is then marked with offline state -4 and logged with the
                // out_of_storage reason.
                if (storeOffline && reason != 10006) {
                    Logger.logErrorReport(e, TAG, "error downloading file. queuing to try again later");
                    downloadStore.pending.remove(document);
                    ServiceRegistry2 managerStore = downloadManager.mOfflineStore;
                    int queuedDocId = document.getId();
                    Logger.logInfoWithTag("DownloadStoreHelper", "queueing doc " + queuedDocId + ", at front = true");
                    ServiceRegistry2 queueStore = managerStore;
                    if (!ServiceRegistry2.containsDocument(queueStore, queueStore.queue, queuedDocId)) {
                        managerStore.queue.add(0, document);
                        EventBus dispatcher = EventBus.getDefault();
                        MainThreadPoster.post(new RunnableTask4(3, dispatcher, new DocumentQueuedEvent(document.getId())));
                        downloadManager.mDispatcher.setOfflineStateForDocument(document, -4);
                    } else {
                        Logger.logWarningWithTag("DownloadStoreHelper", "attempting to queue doc that is already queued!");
                    }
                    Analytics.logSyncFailure(document.getId(), SyncFailureReason.out_of_storage, 1, 0);
                } else {
                    Logger.logErrorReport(e, TAG, "error downloading file for reader. do not queue for later");
                    downloadManager.removeItem(document);
                    Analytics.logSyncFailure(document.getId(), SyncFailureReason.download_error, 1, reason);
                }
                if (reason == 10006) {
                    EventBus dispatcher = EventBus.getDefault();
                    MainThreadPoster.post(new RunnableTask4(3, dispatcher, new OutOfStorageEvent(docId)));
                }
            }
            // DownloadErrorEvent is posted for cancellations and for failures that were not
            // retried. Out-of-space failures get only the OutOfStorageEvent above.
            if (reason != 10006) {
                EventBus dispatcher = EventBus.getDefault();
                MainThreadPoster.post(new RunnableTask4(3, dispatcher, new DownloadErrorEvent(document, e)));
            }
        }
    }

    /**
     * The order of steps matters: reset the directory, open the stream, which also records the
     * metadata, queue the item, write the content, then clear the pending entry and announce
     * completion. IOExceptions become 10006 when the disk is full and 10000 otherwise, and the
     * stream is always closed. The return value is the FileMeta that listener.state must hold by
     * now.
     */
    public final FileMeta downloadToFile(Document3 document, File resultFile, NonStreamingDownloadListener listener, boolean storeOffline) throws ServiceException2 {
        int id = document.getId();
        boolean exists = resultFile.exists();
        Context context = this.context;
        if (exists) {
            ResultUtils.removeDocumentFile(context, id, resultFile, false);
        }
        InputStream inputStream = null;
        try {
            if (!resultFile.mkdirs()) {
                Logger.logFatalTagged(TAG, "failed to make directory: " + resultFile.getAbsolutePath());
            }
            inputStream = openStream(id, listener, resultFile);
            // The document is queued only after the token and download requests have both
            // succeeded.
            this.downloadManager.queueItem(document, storeOffline);
            writeContent(id, resultFile, listener, inputStream, storeOffline);
            this.downloadStore.pending.remove(document);
            Logger.logDebugWithTag(TAG, "DownloadFinishedEvent posted for " + id + " and store offline is " + storeOffline);
            EventBus dispatcher = EventBus.getDefault();
            MainThreadPoster.post(new RunnableTask4(3, dispatcher, new DownloadFinishedEvent(id, storeOffline)));
            // A diskFileSize of 0 schedules a database write task for the document on the database
            // worker.
            if (document.diskFileSize == 0L) {
                DatabaseWorker.postDatabaseTask(new DbWriteTask(context, id, this, 2), null);
            }
            listener.onDownloadComplete();
        } catch (ServiceException2 e) {
            throw e;
        } catch (IOException e) {
            if (OutOfStorageHelper.isOutOfSpace(e)) {
                throw new ServiceException2(10006, e.getMessage());
            }
            throw new ServiceException2(10000, e.getMessage());
        } catch (Exception e) {
            throw new ServiceException2(10000, e.getMessage());
        } finally {
            ListenerRegistry2.closeQuietly(inputStream);
        }
        return (FileMeta) listener.state;
    }

    /**
     * The bytes go into "content" under resultFile. listener.state must already hold a FileMeta,
     * since its drm and fileSize drive the copy. DRM output writes straight to the file stream,
     * while non-DRM output is buffered, and both are wrapped in EncryptingOutputStream.
     */
    public final void writeContent(int docId, File resultFile, NonStreamingDownloadListener listener, InputStream inputStream, boolean storeOffline) throws IOException, NoSuchAlgorithmException, ServiceException2 {
        File contentFile = new File(resultFile, "content");
        int drm = ((FileMeta) listener.state).drm;
        EncryptingOutputStream encryptingOutputStream;
        if (drm > 0) {
            encryptingOutputStream = new EncryptingOutputStream(new FileOutputStream(contentFile));
        } else {
            encryptingOutputStream = new EncryptingOutputStream(new BufferedOutputStream(new FileOutputStream(contentFile)));
        }
        try {
            byte[] bArr = new byte[4096];
            byte[] encoded;
            if (drm > 0) {
                // The key is derived from the document id alone, so the same document always gets
                // the same key.
                encoded = DocumentKeys.deriveKey(docId).getEncoded();
            } else {
                encoded = null;
            }
            long fileSize = ((FileMeta) listener.state).fileSize;
            int read = inputStream.read(bArr, 0, 4096);
            int total = 0;
            int chunks = 0;
            // The copy stops when read returns 0 or less, which includes -1 at end of stream.
            for (; read > 0; read = inputStream.read(bArr, 0, 4096)) {
                // Cancellation is checked before each chunk is counted or written. The partial
                // file stays on disk for the caller to delete.
                if (this.cancelledDocIds.contains(docId)) {
                    throw new ServiceException2(10001, "download cancelled");
                }
                total += read;
                chunks++;
                // Progress is sampled on chunks 5, 15, 25 and so on. For example, after 5 chunks
                // of 4096 bytes of a 40960-byte file, total is 20480 and progress is 50.0.
                if (chunks % 10 == 5) {
                    float progress = (float) total / fileSize * 100.0F;
                    this.downloadStore.progress.put(docId, progress);
                    // Progress is always recorded in the store, but a DownloadProgressEvent with
                    // the floored percent is posted only for offline-store downloads.
                    if (storeOffline) {
                        DownloadProgressEvent progressEvent = new DownloadProgressEvent(docId, (int) Math.floor(progress));
                        EventBus dispatcher = EventBus.getDefault();
                        MainThreadPoster.post(new RunnableTask4(3, dispatcher, progressEvent));
                        Logger.logDebugWithTag(TAG, "DownloadProgressEvent posted for " + docId + " with progress: " + progress);
                    }
                }
                if (encoded != null) {
                    // XOR each byte with the key byte at its absolute position in the file
                    int offset = total - read;
                    for (int index = 0; index < read; index++) {
                        bArr[index] ^= encoded[(offset + index) % encoded.length];
                    }
                }
                encryptingOutputStream.write(bArr, 0, read);
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                kotlin.io.CloseableKt.closeFinally(encryptingOutputStream, e);
            }
        }
        encryptingOutputStream.close();
    }
}
