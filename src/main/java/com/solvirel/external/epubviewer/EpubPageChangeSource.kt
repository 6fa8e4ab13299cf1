/*
 * Lists the causes a page change can be tagged with, from swipes and jumps to settings changes.
 */
package com.solvirel.external.epubviewer

enum class EpubPageChangeSource {
    UNKNOWN, INITIALIZE, SWIPE, ANNOTATIONS, FONT_CHANGE,
    JUSTIFICATION_CHANGE, LINE_SPACING_CHANGE,
    THEME_CHANGE, SCROLL_DIRECTION_CHANGE, GUTTER, JUMP,
    TABLE_OF_CONTENTS, SEARCH, PERIPHERAL, JUMP_BACK_TAB
}
