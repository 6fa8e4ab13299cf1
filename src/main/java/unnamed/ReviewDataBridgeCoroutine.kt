package unnamed

import com.solvirel.api.models.legacy.ReviewLegacy
import kotlinx.coroutines.flow.first

/**
 * Each call converts legacyReview afresh. A DataAccessException is logged and swallowed, while
 * other exceptions reach the caller.
 */
class ReviewDataBridgeCoroutine(private val bridge: RoomDocumentStore, private val legacyReview: ReviewLegacy) {

    private val logTag: String = "ReviewDataBridge"

    /**
     * Returns the stored _id. It returns 0 when the DAO gives no review or the save fails, so
     * callers cannot tell these cases apart.
     */
    suspend fun saveReview(): Long {
        bridge.logger.i(logTag, "Saving review, $legacyReview")

        try {
            val localReview = legacyReview.toReview()

            // Only the first emission of the DAO flow is used.
            return bridge.dao.saveReview(localReview).first()?._id ?: 0L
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

        val review = legacyReview.toReview()

        try {
            // A null serverId is sent as contentId 0.
            bridge.repository.saveReview(
                review = review,
                contentId = review.serverId?.toLong() ?: 0L,
                isDeleted = false,
                syncNeeded = true
            )
        } catch (exception: DataAccessException) {
            bridge.logger.error(null, logTag, "Failed to transact Review save")
        }
    }

    suspend fun updateReview() {
        bridge.logger.i(logTag, "Updating existing Review with intent to sync with server")

        val review = legacyReview.toReview()

        try {
            bridge.repository.saveReview(
                review = review,
                contentId = review.serverId?.toLong() ?: 0L,
                isDeleted = false,
                syncNeeded = true
            )
        } catch (exception: DataAccessException) {
            bridge.logger.error(null, logTag, "Failed to transact Review update")
        }
    }

    suspend fun deleteReview() {
        bridge.logger.i(logTag, "Deleting Review with intent to sync with server")

        val deletedReview = legacyReview.toReview().copy(serverId = 1)

        try {
            // The review is saved with isDeleted set to true rather than being removed, so that
            // the sync can pick up the deletion.
            bridge.repository.saveReview(
                review = deletedReview,
                contentId = deletedReview.serverId?.toLong() ?: 0L,
                isDeleted = true,
                syncNeeded = true
            )
        } catch (exception: DataAccessException) {
            bridge.logger.error(null, logTag, "Failed to transact Review deletion")
        }
    }
}
