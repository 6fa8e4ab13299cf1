package unnamed

/**
 * What moved the reader to the page it shows (the app's side of the EPUB viewer's
 * EpubPageChangeSource, with the same constants in the same order). Its name goes into analytics
 * as the navigation "method".
 */
enum class ReaderPageChangeSource {
    UNKNOWN, INITIALIZE, SWIPE, ANNOTATIONS, FONT_CHANGE,
    JUSTIFICATION_CHANGE, LINE_SPACING_CHANGE,
    THEME_CHANGE, SCROLL_DIRECTION_CHANGE, GUTTER, JUMP,
    TABLE_OF_CONTENTS, SEARCH, PERIPHERAL, JUMP_BACK_TAB
}
