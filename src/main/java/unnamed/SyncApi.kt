package unnamed

import com.solvirel.api.models.Progress
import com.solvirel.dataia.room.model.Annotation
import com.solvirel.dataia.room.model.Review
import repository.ApiRepository

/**
 * The server side of the sync workers (SolvirelWorkerFactory builds it from the app's
 * ApiRepository): [container] sends reviews (ReviewSyncWorker), [recordSet] reading progress
 * (ProgressSyncWorker), [isAnnotationSaved] annotations (AnnotationSyncWorker). Each call answers
 * whether the server took the change; a failed request answers false, so the worker retries.
 */
class SyncApi(private val apiRepository: ApiRepository) {

    val container = ReviewSync()

    val recordSet = ProgressSync()

    /** Creates, updates or deletes [annotation] on the server; a zero [serverId] means not sent yet. */
    suspend fun isAnnotationSaved(annotation: Annotation, serverId: Long, delete: Boolean): Boolean =
        sent {
            when {
                delete -> apiRepository.deleteAnnotation(annotation)
                serverId == 0L -> (apiRepository.createAnnotation(annotation) as Annotation).server_id?.let { created ->
                    // The stored row keeps the server's id, so a later update or delete names the server's annotation.
                    val store = AppContainer.component.annotationDaoProvider.get() as AnnotationDao
                    store.getAnnotation(annotation._id)?.let { store.updateAnnotation(it.copy(server_id = created)) }
                }
                else -> apiRepository.updateAnnotation(annotation)
            }
        }

    inner class ReviewSync {
        /** Creates, updates or deletes [review]; a review the server does not have yet is created, and its server id stored. */
        suspend fun syncItem(review: Review, key: SyncKey, delete: Boolean): Boolean =
            sent {
                when {
                    delete -> apiRepository.deleteReview(review)
                    key.serverId == 0L -> (apiRepository.createReview(review) as Review).serverId?.let { created ->
                        // The stored row keeps the server's id, so a later update or delete names the server's review.
                        val store = AppContainer.component.provideReviewHandler().target as RoomDocumentStore
                        store.queryReviewByDocument(review.document_id ?: 0).firstOrNull()?.let { store.saveReview(it.copy(serverId = created)) }
                    }
                    else -> apiRepository.updateReview(review)
                }
            }
    }

    inner class ProgressSync {
        /** Sends the reading progress of [item]; progress is never deleted on the server. */
        suspend fun fetchValue(item: ReadingProgress, key: SyncKey, delete: Boolean): Boolean {
            val progress = item.progress ?: return false
            return sent {
                apiRepository.saveReadingProgress(
                    Progress(
                        progress.docId,
                        progress.timestamp,
                        progress.isFromCurrentDevice,
                        progress.offset,
                        progress.offsetType,
                        progress.percentage,
                        progress.deviceName,
                    )
                )
            }
        }
    }

    private inline fun sent(request: () -> Unit): Boolean =
        try {
            request()
            true
        } catch (e: ApiException) {
            Logger.logError("SyncApi", "Sync request failed: ${e.message}", e)
            false
        }
}
