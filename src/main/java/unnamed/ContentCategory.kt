package unnamed

/**
 * The content category a thumbnail names in its badge's content description;
 * GeneralUtils.contentDescriptionRes matches the ordinals.
 */
enum class ContentCategory {
    BOOK_SERIES,
    BOOK,
    AUDIOBOOK_SERIES,
    AUDIOBOOK,
    SHEET_MUSIC,
    ISSUE,
    PODCAST,
    DEFAULT
}
