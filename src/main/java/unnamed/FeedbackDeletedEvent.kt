/*
 * Records which feedback was removed from which document, with an analytics id.
 */
package unnamed

data class FeedbackDeletedEvent(
  val docId: Int,
  val feedback: FeedbackType,
  val analyticsId: String
)
