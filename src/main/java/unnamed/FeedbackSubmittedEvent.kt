/*
 * Records feedback given on a document, with an optional analytics id.
 */
package unnamed

data class FeedbackSubmittedEvent(
	val docId: Int,
	val feedback: FeedbackType,
	val analyticsId: String?
)
