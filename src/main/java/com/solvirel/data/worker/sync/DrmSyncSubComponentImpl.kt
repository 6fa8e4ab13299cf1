package com.solvirel.data.worker.sync

import android.content.ContentValues
import unnamed.ApiRequest
import unnamed.DocumentAccess
import unnamed.DocumentAccessRequest
import unnamed.DocumentsDbAdapter
import unnamed.Logger

/**
 * The DRM sync's component (DrmSyncWorker builds its view model). The sync is the one the first
 * commit runs in BaseBuilder.syncDrmForOfflineDocuments and SyncDrmJobService: the documents kept for
 * offline reading (downloaded, or in the temporary cache) are sent to documents/access, and the
 * restrictions of each document the reader still has access to are stored again.
 */
object DrmSyncSubComponentImpl {

    class DrmSyncViewModelImpl {
        /** The request in flight, if any. */
        var request: ApiRequest? = null

        fun onEvent(event: DrmSyncEvent) {
            when (event) {
                is DrmSyncEvent.DrmSyncStarted -> sync(event.onResponse)
            }
        }

        private fun sync(onResponse: (DrmSyncResponse) -> Unit) {
            val database = DocumentsDbAdapter.getDefaultInstance()
            val documents = database.getOfflineDocuments(true, 1, -2)
            // Nothing stored offline: nothing to ask, and the sync is done.
            if (documents.isEmpty()) {
                onResponse(ApiSuccess(emptyList()))
                return
            }
            Logger.debug("DrmUtils", "sync drm with ${documents.size} offline docs")
            // The request carries remote ids, not local row ids.
            val call = ApiRequest(DocumentAccessRequest.create(documents.map { it.getServerId() }.toIntArray()))
            request = call
            call.execute<Array<DocumentAccess>> { answer ->
                if (answer == null) {
                    onResponse(ApiFailure)
                } else {
                    // Only an access with status 0 and restrictions is written; the others leave the
                    // stored document as it is.
                    for (access in answer) {
                        val restrictions = access.restrictions
                        if (access.status == 0 && restrictions != null) {
                            database.updateDocument(access.id.toLong(), database.putRestrictions(ContentValues(), restrictions))
                        }
                    }
                    onResponse(ApiSuccess(answer.toList()))
                }
            }
        }
    }
}
