package unnamed

/**
 * Which reader or player opens a document: none, audio player, EPUB reader, PDF reader or
 * article reader (server reader types "none", "audio", "epub", "pdf", "article"). Callers
 * switch on the ordinal, so keep this order.
 */
enum class ReaderType {
    UNKNOWN,
    AUDIO,
    EPUB,
    PDF,
    ARTICLE
}
