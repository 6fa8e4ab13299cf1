package unnamed

/**
 * Kind of a catalogue item; [value] is its server "document_type" string. Many callers switch on
 * the ordinal, so the first eleven constants must keep this order. PODCAST shares the server
 * string "podcast" with PODCAST_SERIES, which comes first and so is the one a lookup by value finds.
 */
enum class DocumentType(val value: String) {
    DOCUMENT("document"),
    BOOK("book"),
    BOOK_EXCERPT("book_excerpt"),
    BOOK_UNAVAILABLE("book_unavailable"),
    ARTICLE("article"),
    PUBLICATION_ISSUE("publication_issue"),
    AUDIOBOOK("audiobook"),
    SONG("sheet_music_chapter"),
    SONGBOOK("sheet_music"),
    PODCAST_EPISODE("podcast_episode"),
    PODCAST_SERIES("podcast"),
    PODCAST("podcast"),
    UNKNOWN("unknown");

    /** The type as reported in analytics events ("doc_type"). */
    val analyticsName: String
        get() = value
}
