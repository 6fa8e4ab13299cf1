/*
 * Two text alignment choices, each flagging justification and giving a display position.
 */
package com.solvirel.external.epubviewer

enum class EpubTextAlignment(
    val isJustified: Boolean,
    val displayOrder: Int
) {
    JUSTIFY(true, 0),
    ALIGN_LEFT(false, 1)
}
