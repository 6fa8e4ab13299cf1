package unnamed

import com.solvirel.api.models.legacy.ReviewLegacy
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Each call converts legacyReview afresh. A DataAccessException is logged and swallowed, while
 * other exceptions reach the caller.
 */
class ReviewDataBridgeCoroutine(private val bridge: RoomDocumentStore, private val legacyReview: ReviewLegacy) : suspend (CoroutineScope) -> Any? {

    private val logTag: String = "ReviewDataBridge"

    /** Which write [invoke] runs: 0 deleteReview, 1 saveReview (the default), 2 saveNewReview, 3 updateReview. */
    private var kind: Int = 1

    /**
     * The block form Java callers hand to CoroutineLauncher.runBlocking (ReviewRatingTask,
     * DocumentSyncProcessor); the continuation is the caller's placeholder and is not kept.
     */
    constructor(bridge: RoomDocumentStore, legacyReview: ReviewLegacy, completion: Continuation<*>?, kind: Int) : this(bridge, legacyReview) {
        this.kind = kind
    }

    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        0 -> deleteReview()
        2 -> saveNewReview()
        3 -> updateReview()
        else -> saveReview()
    }

    /**
     * Returns the stored _id. It returns 0 when the DAO gives no review or the save fails, so
     * callers cannot tell these cases apart.
     */
    suspend fun saveReview(): Long {
        bridge.logger.i(logTag, "Saving review, $legacyReview")

        try {
            val localReview = ScriptHelpers.toReview(legacyReview)

            bridge.saveReview(localReview)
            // The stored row of the review's document gives the _id SQLite kept or assigned.
            return bridge.queryReviewByDocument(localReview.document_id ?: 0).firstOrNull()?._id ?: 0L
        } catch (exception: DataAccessException) {
            bridge.logger.error(null, logTag, "Failed to save Review, $legacyReview")
        }

        return 0
    }

    /**
     * This makes the same repository call as updateReview: not deleted and marked for sync.
     */
    suspend fun saveNewReview() {
        bridge.logger.i(logTag, "Saving New Review with intent to sync with server")

        val review = ScriptHelpers.toReview(legacyReview)

        try {
            bridge.saveReview(review.copy(deleted = 0))
            // The stored row goes to the server through the review sync (ReviewSyncWorker).
            AppContainer.component.syncEnqueuer().dispatch(review, false)
        } catch (exception: DataAccessException) {
            bridge.logger.error(null, logTag, "Failed to transact Review save")
        }
    }

    suspend fun updateReview() {
        bridge.logger.i(logTag, "Updating existing Review with intent to sync with server")

        val review = ScriptHelpers.toReview(legacyReview)

        try {
            bridge.saveReview(review.copy(deleted = 0))
            // The stored row goes to the server through the review sync (ReviewSyncWorker).
            AppContainer.component.syncEnqueuer().dispatch(review, false)
        } catch (exception: DataAccessException) {
            bridge.logger.error(null, logTag, "Failed to transact Review update")
        }
    }

    suspend fun deleteReview() {
        bridge.logger.i(logTag, "Deleting Review with intent to sync with server")

        val deletedReview = ScriptHelpers.toReview(legacyReview)

        try {
            // The review is saved with isDeleted set to true rather than being removed, so that
            // the sync can pick up the deletion.
            bridge.saveReview(deletedReview.copy(deleted = 1))
            // The review sync sends the deletion (the delete flag of its input).
            AppContainer.component.syncEnqueuer().dispatch(deletedReview, true)
        } catch (exception: DataAccessException) {
            bridge.logger.error(null, logTag, "Failed to transact Review deletion")
        }
    }
}
