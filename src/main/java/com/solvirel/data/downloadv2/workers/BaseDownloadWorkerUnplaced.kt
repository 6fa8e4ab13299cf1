package com.solvirel.data.downloadv2.workers

import unnamed.TrackingEvent

/**
 * Unplaced, kept out of the build like a twin: BaseDownloadWorker's companion member
 * createDefaultEvent, which no file calls, moved word for word out of BaseDownloadWorker.kt. It
 * reads TrackingHelper.createTrackingEvent, unplaced in unnamed/TrackingHelperUnplaced.java.
 */
object BaseDownloadWorkerUnplaced {
    @JvmStatic
    fun createDefaultEvent(worker: BaseDownloadWorker): TrackingEvent =
        worker.createTrackingEvent(worker.downloadParams, worker.sessionInfo.value, null)

    // Moved from BaseDownloadWorker: no file calls it; TrackingHelper.runDownload is unplaced.
    // (It was a member of the worker; here the worker's members are read through [worker].)
    class OfflineDownload(private val worker: BaseDownloadWorker) {
        // Only downloads that are stored for offline use are started here.
        suspend fun runOfflineDownload(status: Int, message: String?) {
            val request = worker.downloadParams
            // Nothing is reported when the download is not stored for offline use.
            if (!request.storeForOffline) {
                return
            }
            val context = worker.applicationContext
            val id = request.docId
            val isLoadingForReader = request.loadingForReader
            val sessionId = worker.sessionInfo.value
            // Evaluated at call time, so an override sees the current state.
            val enabled = worker.isEnabled()
            worker.operations.runDownload(worker, context, id, status, message, isLoadingForReader, sessionId, enabled)
        }
    }
}
