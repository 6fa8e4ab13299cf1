/*
 * Publishes a text selection from the viewer: it emits an EpubTextSelected event with the offsets,
 * corner points, page and text, then mirrors the text into the reader status so that the highlight
 * flow and the status agree.
 */
package com.solvirel.external.epubviewer.impl

import com.solvirel.external.epubviewer.TextHighlightState
import java.util.Vector
import unnamed.Logger

internal suspend fun updateTextSelectionMetadata(
    listener: EpubViewerControllerListener,
    page: Int,
    startOffset: Int,
    endOffset: Int,
    startX: Int,
    startY: Int,
    endX: Int,
    endY: Int,
    selectedText: String,
    allowSearch: Boolean,
) {
    Logger.i("EpubViewerListener", "Text Selection Metadata, from page $page")
    // Each corner is packed as a two-element vector, ordered x then y.
    val topLeft = Vector<Int>(listOf(startX, startY))
    val bottomRight = Vector<Int>(listOf(endX, endY))
    listener._textHighlightFlow.emit(
        TextHighlightState.EpubTextSelected(
            startOffset,
            endOffset,
            topLeft,
            bottomRight,
            page,
            selectedText,
            allowSearch,
        ),
    )
    listener._readerStatusFlow.value =
        listener._readerStatusFlow.value.copy(
            selectedText = selectedText,
        )
}
