/*
 * Sends a document's reading progress to the API and returns the progress the server kept. When
 * the server's progress did not come from this device, it logs a rejection event before returning.
 * A missing progress fails at once with a DATABASE error (510), and any other non-cancellation
 * failure becomes an API error (506). A second method looks up documents by id and cancels their
 * downloads.
 */
package unnamed

import kotlin.Pair
import kotlin.coroutines.cancellation.CancellationException

class ProgressSyncContinuation {

    suspend fun syncReadingProgress(progress: ReadingProgress, owner: ProgressSyncOwner): ReadingProgress {
        // A null progress is refused before any network call is made, so nothing is sent for that
        // document.
        val progress2 = progress.progress ?: throw CoroutineException(
            ReadingFilter.concatWithInt(progress.document, "Try to create progress on API for document ", " with progress = null"), ErrorDetails(
                false, null, null, null, null, 0, false, ErrorCategory.DATABASE, 510
            ), null
        )
        // Any exception other than cancellation from the fetch, the holder lookup or the event
        // logging is rewrapped as an API error (506), keeping the cause.
        return try {
            val updatedProgress = owner.apiClient.fetchWithRequest(progress2)
            // The server kept a progress from another device: report that ours was rejected
            if (updatedProgress.progress?.isFromCurrentDevice == false) {
                val document = owner.holder.runWithHolder(progress2.docId)
                val documentType = document?.get("document_type")
                // The reader version is only looked up for epub documents; for any other format
                // the event carries null.
                val readerVersion = if (document?.format() == "epub") owner.versionProvider.viewerVersion else null
                owner.analytics.logEvent2(
                    "PROGRESS_REJECTED_BY_SERVER", mapOf(
                        Pair("doc_id", progress2.docId.toString()), Pair("offset", progress2.offset.toString()), Pair("offset_type", progress2.offsetType.toString()), Pair("document_type", documentType.toString()), Pair("reader_version", readerVersion)
                    )
                )
            }
            // If the server response has no progress, the result falls back to the progress that
            // was sent.
            ReadingProgress(progress.document, updatedProgress.progress ?: progress2)
        } catch (e: CancellationException) {
            // Cancellation is rethrown unchanged so the catch below does not turn a cancelled
            // coroutine into an API error.
            throw e
        } catch (e: Exception) {
            throw CoroutineException(
                "Error while updating reading progress for document " + progress.document, ErrorDetails(
                    false, null, e, null, null, 0, false, ErrorCategory.API, 506
                ), null
            )
        }
    }

    suspend fun deleteDownloads(manager: DocumentDownloadManager, documentIds: ArrayList<Int>, callback: SyncFailureReason) {
        // All documents are fetched in one call with the ids spread as varargs. Each is then
        // cancelled with the same callback, in the order the store returns them.
        val documentsInOrder = manager.downloadStore.getDocumentsInOrder(*documentIds.toIntArray())
        val iterator = documentsInOrder.iterator()
        while (iterator.hasNext()) {
            manager.cancelDocumentDownload(iterator.next(), callback)
        }
    }
}
