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
    ARTICLE;

    companion object {
        /** The reader type of a server reader-type string ("none", "audio", "epub", "pdf", "article"); any other gives UNKNOWN. */
        @JvmStatic
        fun fromString(value: String?): ReaderType = when (value) {
            "audio" -> AUDIO
            "epub" -> EPUB
            "pdf" -> PDF
            "article" -> ARTICLE
            else -> UNKNOWN
        }
    }
}
