package com.solvirel.data.downloadv2.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.solvirel.data.worker.BaseQuotaMonitoredWorker
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import unnamed.Document3
import unnamed.DownloadRequest2
import unnamed.DownloadWorkType
import unnamed.TrackingEvent
import unnamed.TrackingHelper

abstract class BaseDownloadWorker(
    appContext: Context,
    params: WorkerParameters,
    val operations: TrackingHelper
) : BaseQuotaMonitoredWorker(appContext, params), TrackingHelper by operations {

    /**
     * Read once from inputData at construction; missing keys default to doc_id -1 and both flags
     * false.
     */
    val downloadParams = inputData.let { data ->
        DownloadRequest2(
            docId = data.getInt("doc_id", -1),
            storeForOffline = data.getBoolean("is_store_for_offline", false),
            loadingForReader = data.getBoolean("is_loading_for_reader", false),
        )
    }

    /** The download step this worker performs. */
    abstract val sessionInfo: DownloadWorkType

    /**
     * @return the [CoroutineContext] associated with this [CoroutineWorker].
     */
    abstract val workContext: CoroutineContext

    /**
     * Defaults: zero attempts, no retry, enabled; subclasses override as needed.
     */
    open fun getMaxAttempts(): Int = 0
    open val shouldRetry: Boolean = false
    open fun isEnabled(): Boolean = true

    /** Called once the step has run: [completed] is false when it failed or was stopped. */
    open suspend fun onStateChanged(completed: Boolean) {
    }

    /** Called when the step threw, to drop what it left half written. */
    open fun onCleanup(): Unit = Unit

    /**
     * Fetches the document, runs the worker's step on it and reports whether it completed. A step
     * that throws is cleaned up and retried while [shouldRetry] allows and attempts remain.
     */
    override suspend fun doWork(): Result = withContext(workContext) {
        val docId = downloadParams.docId
        try {
            val document = fetchDocument(docId)
            if (document == null) {
                onStateChanged(false)
                return@withContext buildDownloadRequest("Document $docId not found")
            }
            val result = handleResult(document)
            onStateChanged(result is Result.Success)
            result
        } catch (e: CancellationException) {
            onStateChanged(false)
            throw e
        } catch (e: Exception) {
            logger.error(logTag, "Download step ${sessionInfo.value} failed for docId=$docId", e)
            onCleanup()
            onStateChanged(false)
            if (shouldRetry && runAttemptCount < getMaxAttempts()) {
                Result.retry()
            } else {
                buildDownloadRequest(e.message ?: e.toString())
            }
        } finally {
            logStopReason()
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo = performDownload(this)

    /** The notification is keyed by the document, as buildNotification is. */
    open fun getNotificationId(): Int = downloadParams.docId

    /** The document of [docId], as the operations' document store returns it (null if none). */
    suspend fun fetchDocument(docId: Int): Document3? =
        operations.awaitTracking(docId) as Document3?

    /** Shows the step's progress (0 to 100) for the document [title] in the foreground notification. */
    suspend fun downloadPage(progress: Int, title: String?) {
        setProgress(outputData(downloadParams, sessionInfo.value, Data.Builder().putInt("download_progress", progress).build()))
        setForeground(
            operations.buildNotification(applicationContext, downloadParams.docId, progress, title, downloadParams.storeForOffline)
        )
    }

    /**
     * The step's output: the request's doc_id and flags under the keys they are read with, the
     * step's [key] as "download_type", then [data] (read as input by the next step).
     */
    fun buildResult(
        params: DownloadRequest2 = downloadParams,
        key: String = sessionInfo.value,
        data: Data = Data.EMPTY,
    ): Result = Result.success(outputData(params, key, data))

    /** Fails the step with [st] logged as its reason. */
    fun buildDownloadRequest(st: String): Result {
        logger.error(logTag, "Download step ${sessionInfo.value} failed for docId=${downloadParams.docId}: $st")
        return Result.failure(outputData(downloadParams, sessionInfo.value, Data.EMPTY))
    }

    private fun outputData(params: DownloadRequest2, key: String, data: Data): Data =
        Data.Builder()
            .putInt("doc_id", params.docId)
            .putBoolean("is_store_for_offline", params.storeForOffline)
            .putBoolean("is_loading_for_reader", params.loadingForReader)
            .putString("download_type", key)
            .putAll(data)
            .build()

    // runOfflineDownload (called by no file; it reads TrackingHelper.runDownload, unplaced) stands word for word in
    // BaseDownloadWorkerUnplaced.kt.

    abstract suspend fun handleResult(document: Document3): Result

    companion object {
        @JvmStatic
        suspend fun performDownload(d: BaseDownloadWorker): ForegroundInfo {
            val progress = d.getMaxAttempts()
            val id = d.downloadParams.docId
            val context = d.applicationContext
            val doc = d.fetchDocument(id)
            // A null document leaves the title null, and the notification is still built.
            val title = doc?.getString("title")
            // isStoreForOffline is passed through as useDefaultTimeout.
            val useDefaultTimeout = d.downloadParams.storeForOffline

            return d.buildNotification(context, id, progress, title, useDefaultTimeout)
        }

        // createDefaultEvent (no file calls it; TrackingHelper.createTrackingEvent is unplaced)
        // stands word for word in BaseDownloadWorkerUnplaced.kt.
    }
}
