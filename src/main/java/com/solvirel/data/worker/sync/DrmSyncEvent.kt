package com.solvirel.data.worker.sync

import unnamed.DocumentAccess

/** The DRM sync view model's events (DrmSyncWorker). */
sealed class DrmSyncEvent {
    /** Starts a DRM sync; [onResponse] hears its outcome once. */
    class DrmSyncStarted(val onResponse: (DrmSyncResponse) -> Unit) : DrmSyncEvent()
}

/** How a DRM sync ended. */
sealed class DrmSyncResponse

/** The server answered; [accesses] are the documents it reported (none when nothing was offline). */
class ApiSuccess(val accesses: List<DocumentAccess>) : DrmSyncResponse()

/** The request failed (no answer, or an error status). */
object ApiFailure : DrmSyncResponse()
