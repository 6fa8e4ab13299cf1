/*
 * Saves a review by one of three routes chosen by variant and returns the stored Review. Variants
 * 0 and 1 run a save block on the service's dispatcher and copy the caller's _id onto the result.
 * Any other variant saves through the annotation store, reads the row back, and fails if none is
 * found.
 */
package unnamed

import com.solvirel.dataia.room.model.Review
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class ReviewSaveLambda(
    val owner: SyncGateway,
    val review: Review,
    val variant: Int
) : suspend (CoroutineScope) -> Review {
    override suspend fun invoke(scope: CoroutineScope): Review {
        when (variant) {
            0 -> {
                val service = owner.service
                val saved = withContext(
                    service.dispatcher as Pipeline,
                    ReviewSaveSuspendLambda(review, service, 0)
                )
                // The copy keeps review._id, so the caller's identifier replaces whatever id the
                // saved object carries.
                return (saved as Review).copy(_id = review._id)
            }
            1 -> {
                val service = owner.service
                val saved = withContext(
                    service.dispatcher as Pipeline,
                    SuspendStateMachine8(review, service, 4)
                )
                return (saved as Review).copy(_id = review._id)
            }
            else -> {
                val store = owner.store as AnnotationRepository
                val query = store.saveReview(review)
                // A null first result means the save left nothing to read back; it is raised as a
                // database-category DocumentLoadException with code 510.
                val found = AnnotationQueryHelper.awaitFirst(query) as Review?
                if (found == null) {
                    throw DocumentLoadException(
                        "No Review found after recent save into database.",
                        DocumentErrorInfo(false, null, null, null, null, 0, false, ErrorCategory.DATABASE, 510),
                        null
                    )
                }
                return found
            }
        }
    }
}
