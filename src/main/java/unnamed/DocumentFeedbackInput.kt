package unnamed

/**
 * One document feedback as the feedback case (AudioPlayerSink3.sendDocumentFeedback) takes it: the
 * document, the feedback given, the page view and analytics ids of the screen it was given on, and
 * whether it came from a carousel or the quick view.
 */
data class DocumentFeedbackInput(
    val documentId: Int,
    val feedback: FeedbackType,
    val pageViewId: String,
    val analyticsId: String,
    val from: CarouselMode,
)
