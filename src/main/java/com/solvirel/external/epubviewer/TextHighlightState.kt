/*
 * Four sealed highlight states, so a when over them needs no else branch.
 */
package com.solvirel.external.epubviewer

import java.util.Vector

sealed class TextHighlightState {
    /**
     * Data-class equality compares all seven fields, the location vectors by content.
     */
    data class EpubTextSelected(
        val startOffset: Int,
        val endOffset: Int,
        val startLocation: Vector<Int>,
        val endLocation: Vector<Int>,
        val currentReferencePage: Int,
        val selectedText: String,
        val shouldAllowSearch: Boolean
    ) : TextHighlightState()

    object HighlightUnselected : TextHighlightState()
    data class SelectionHandlesMoved(val isVisible: Boolean) : TextHighlightState()
    object TextSelectionReversed : TextHighlightState()
}
