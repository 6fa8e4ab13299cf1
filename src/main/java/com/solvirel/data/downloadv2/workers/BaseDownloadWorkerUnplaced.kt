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
}
