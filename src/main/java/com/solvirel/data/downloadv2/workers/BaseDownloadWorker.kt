package com.solvirel.data.downloadv2.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.solvirel.data.worker.BaseQuotaMonitoredWorker
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import unnamed.Document3
import unnamed.TrackingEvent
import unnamed.DownloadRequest2
import unnamed.DownloadWorkBlock
import unnamed.InternalEventTracker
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

    /**
     * @return the [CoroutineContext] associated with this [CoroutineWorker].
     */
    abstract fun getWorkContext(): CoroutineContext

    /**
     * Defaults: zero attempts, no retry, enabled; subclasses override as needed.
     */
    open fun getMaxAttempts(): Int = 0
    open fun shouldRetry(): Boolean = false
    open fun isEnabled(): Boolean = true

    open suspend fun onWorkFinished(success: Boolean) {
    }

    open fun onCleanup(): Unit = Unit

    override suspend fun doWork(): Result = withContext(getWorkContext(), DownloadWorkBlock(this, null, 7)) as Result

    override suspend fun getForegroundInfo(): ForegroundInfo = performDownload(this)


    abstract fun getSessionInfo(): InternalEventTracker

    abstract fun getNotificationId(): Int

    fun buildDownloadRequest(st: String): TrackingEvent {
        return createStoreEvent(downloadParams, st, getSessionInfo().sessionId)
    }

    // Only downloads that are stored for offline use are started here.
    suspend fun runOfflineDownload(status: Int, message: String?) {
        val request = downloadParams
        // Nothing is reported when the download is not stored for offline use.
        if (!request.storeForOffline) {
            return
        }
        val context = applicationContext
        val id = request.docId
        val isLoadingForReader = request.loadingForReader
        val sessionId = getSessionInfo().sessionId
        // Evaluated at call time, so an override sees the current state.
        val enabled = isEnabled()
        operations.runDownload(this, context, id, status, message, isLoadingForReader, sessionId, enabled)
    }

    abstract suspend fun handleResult(document: Document3): Any?

    companion object {
        @JvmStatic
        suspend fun performDownload(d: BaseDownloadWorker): ForegroundInfo {
            val secondsLimit = d.getMaxAttempts()
            val id = d.downloadParams.docId
            val b = d.applicationContext
            val doc = d.operations.fetchDocument(id)
            // A null document leaves the title null, and the notification is still built.
            val completionTime = doc?.getString("title")
            // isStoreForOffline is passed through as useDefaultTimeout.
            val useDefaultTimeout = d.downloadParams.storeForOffline

            return d.buildNotification(b, secondsLimit, id, completionTime, useDefaultTimeout)
        }

        @JvmStatic
        fun createDefaultEvent(worker: BaseDownloadWorker): TrackingEvent =
            worker.createTrackingEvent(worker.downloadParams, worker.getSessionInfo().sessionId, null)
    }
}
