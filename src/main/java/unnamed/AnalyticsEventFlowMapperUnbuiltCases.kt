/*
 * Maps each value collected upstream according to caseId and emits the result to downstream,
 * reading every mapping input from source for the one item at slot. Cases 0 and 1 read the value
 * as a DocumentItem and map it with the slot's observed state, cache writer, reading speed, page
 * layout, saved flag and sign-in state. Case 2 reads it as a nullable Review and pairs it with the
 * summary of the slot's cached document.
 */
package unnamed

import com.solvirel.dataia.room.model.Review

/**
 * Unbuilt cases, kept out of the build like a twin: cases 0, 1 and 2 of
 * unnamed/AnalyticsEventFlowMapper.kt, built only by WindowedFlowCollector's kinds 0 and 1 (and
 * mode 2 by none), which no file builds; moved here word for word.
 */
class AnalyticsEventFlowMapperUnbuiltCases(
    val downstream: ValueCollector<Any?>,
    val source: DocumentDataSource,
    val slot: Int,
    val caseId: Int,
) : ValueCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A caseId other than 0, 1 or 2 matches no branch, so the value is dropped and nothing is
        // emitted.
        when (caseId) {
            0, 1 -> {
                // A value that is not a DocumentItem throws ClassCastException here, before
                // downstream sees anything.
                val document = value as DocumentItem
                val observedState = source.observeFeatureId(slot) as ObservedState<*>
                val cacheWriter = source.cacheWriter
                val readingSpeed = source.getReadingSpeed()
                val pageLayout = source.getPageLayout()
                val saved = source.isItemSaved(slot) as Boolean
                val mapped = DocumentMapper.mapDocument(document, observedState, cacheWriter, readingSpeed, pageLayout, saved, source.isUserSignedIn())
                downstream.emit(mapped)
            }
            2 -> {
                val review = value as Review?
                val reviewItem: ReviewItem? = if (review == null) {
                    // A null review becomes a null item, and that null is still emitted
                    // downstream.
                    null
                } else {
                    // The database must be a CachedDocumentStore or this cast throws; a slot with
                    // no cached document gives a null summary.
                    val document = (source.database as CachedDocumentStore).getCachedDocument(slot) as DocumentItem?
                    val summary: DocumentSummary? = if (document == null) {
                        null
                    } else {
                        val observedState = source.observeFeatureId(slot) as ObservedState<*>
                        val cacheWriter = source.cacheWriter
                        val readingSpeed = source.getReadingSpeed()
                        val pageLayout = source.getPageLayout()
                        val saved = source.isItemSaved(slot) as Boolean
                        val mapped = DocumentMapper.mapDocumentWithSummary(document, observedState, cacheWriter, readingSpeed, pageLayout, saved, source.isUserSignedIn())
                        // Only the summary of the mapped document is kept for the review item.
                        mapped.summary
                    }
                    ErrorReporter2.toReviewItem(review, summary)
                }
                downstream.emit(reviewItem)
            }
        }
    }
}
