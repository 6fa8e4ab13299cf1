package unnamed

/**
 * Sends analytics events: [track] one named event with its parameters, [identify] the user the
 * following events belong to. AnalyticsEventHub.INSTANCE is the one that sends nothing.
 */
interface EventTracker {
    fun track(name: String, params: Map<*, *>)

    fun identify(name: String)

    /** Tracks [name] for [document] with the document's id and type (as ToolbarRatingMenuListener's "rated_book"). */
    fun logDocumentEvent(name: String, document: com.solvirel.api.models.Document) {
        track(name, mapOf("doc_id" to document.serverId.toString(), "doc_type" to document.documentType))
    }
}
