package unnamed

/**
 * Where a navigation came from (a reader gesture, a settings change, a screen that opened the
 * document); it travels with the destination and is reported in analytics.
 */
enum class NavigationSource {
    ANNOTATIONS,
    BOOK_PAGE,
    BROWSE,
    FONT_CHANGE,
    INITIALIZE,
    JUMP,
    JUMP_BACK_TAB,
    JUSTIFICATION_CHANGE,
    LIBRARY_EMPTY_STATE,
    LINE_SPACING_CHANGE,
    PERIPHERAL,
    PREPAYOUT_WARNING,
    QUICKVIEW,
    SEARCH,
    SWIPE,
    UNKNOWN,
    search_webview,

    /** A chapter picked in the table of contents (SelectTocChapterCase); the reader's page-change source of that name. */
    TABLE_OF_CONTENTS
}
