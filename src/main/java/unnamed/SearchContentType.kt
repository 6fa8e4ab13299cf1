package unnamed

/**
 * The content types of the search screen's tabs, each with the value the API and the
 * content_type argument use.
 */
enum class SearchContentType(val apiValue: String) {
    OVERVIEW("overview"),
    BOOKS("books"),
    AUDIOBOOKS("audiobooks"),
    PODCASTS("podcasts"),
    ARTICLES("articles"),
    SHEET_MUSIC("sheet_music"),
    DOCUMENTS("documents"),
    SUMMARIES("summaries"),
}
