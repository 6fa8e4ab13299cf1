/*
 * Left and right selection handles, carrying indices 0 and 1.
 */
package com.solvirel.external.epubviewer

enum class EpubTextSelectionHandle(val handleIndex: Int) {
    LEFT(0),
    RIGHT(1)
}
