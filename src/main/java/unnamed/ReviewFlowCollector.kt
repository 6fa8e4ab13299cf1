/*
 * Turns each emitted Review into a value built from the review and optional cached document info,
 * then sends it to the delegate collector. The document id comes from counter.count. The
 * repository supplies the access, cache, reading speed, account, saved and sign-in state used to
 * build the document info. A null count or an uncached document leaves the info null. A null
 * review skips building entirely.
 */
package unnamed

import com.solvirel.dataia.room.model.Review
import kotlinx.coroutines.flow.FlowCollector

class ReviewFlowCollector(
    val delegate: FlowCollector<ReviewInput?>,
    val counter: ReviewInput,
    val repository: AccountRepository,
    val mode: Int,
) : FlowCollector<Review?> {

    override suspend fun emit(value: Review?) {
        val mapped = value?.let { review ->
            val docInfo = counter.count?.toInt()?.let { docId ->
                val document = (repository.database as DocumentRepository).getCachedDocument(docId)
                if (document != null) {
                    val docId = document.id
                    val accessState = repository.observeFeatureId(docId)
                    val cacheState = repository.cacheWriter
                    val readingSpeed = repository.readingSpeed
                    val account = repository.accountInfo
                    val docInfo = DocumentMapper.buildDocumentInfo(
                        document = document,
                        accessState = accessState,
                        cacheState = cacheState,
                        readingSpeed = readingSpeed,
                        isTrialFeatureEnabled = account,
                        isOwned = repository.isItemSaved(docId),
                        isGuest = repository.isUserSignedIn()
                    ).documentInfo
                    docInfo
                } else null
            }

            CompositeDerivedStateObserver.create(review, docInfo)
        }
        // Null results are forwarded too, so the delegate gets one emission per upstream value.
        delegate.emit(mapped)
    }
}
