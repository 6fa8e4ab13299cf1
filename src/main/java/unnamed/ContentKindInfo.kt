package unnamed

/**
 * What the open document is, as its reader screens (search, contents, notes, bookmarks) pick their
 * theme from it. Built by DocumentType.toContentKindInfo(): [audio] is set for audiobooks and
 * podcasts, [sheetMusic] for sheet music (a PDF).
 */
data class ContentKindInfo(val type: ContentTypeCode, val audio: Boolean, val sheetMusic: Boolean) {

    /** Readers map these by ordinal as well: keep the order. */
    enum class ContentTypeCode {
        EPUB,
        PDF,
        ARTICLE,
        AUDIO,
        OTHER
    }
}
