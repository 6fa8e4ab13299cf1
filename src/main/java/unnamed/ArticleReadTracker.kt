package unnamed

/**
 * Article reading analytics (ArticleReaderFragment's scroll listener): when the reader stops
 * scrolling, either the article was read to its end or, for any other position, reading went on.
 */
object ArticleReadTracker {
    /** The viewport reached past the article's end. */
    @JvmStatic
    fun trackReadToEnd() {
        AnalyticsEventHub.logEvent("ARTICLE_READ_TO_END")
    }

    /** Reading of the article [docId] went on without reaching its end. */
    @JvmStatic
    fun trackReadProgress(docId: Int) {
        AnalyticsEventHub.logEventWithParams("ARTICLE_READ_PROGRESS", hashMapOf("doc_id" to docId))
    }
}
