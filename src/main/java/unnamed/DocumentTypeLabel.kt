package unnamed

/**
 * The type label shown for a document; each name is also the name of its string resource
 * (AudioPlayerSink.getDocumentTypeLabel).
 */
enum class DocumentTypeLabel {
    DOCUMENT,
    BOOK,
    BOOK_SERIES,
    ARTICLE,
    PUBLICATION_ISSUE,
    AUDIOBOOK,
    AUDIOBOOK_SERIES,
    SHEET_MUSIC,
    PODCAST_EPISODE,
    PODCAST_SERIES,
}
