package com.solvirel.external.epubviewer.impl

import com.solvirel.external.epubviewer.TextHighlightState
import java.util.Vector
import unnamed.Logger

internal suspend fun updateTextSelectionMetadata(
    listener: EpubViewerControllerListener,
    page: Int,
    x: Int,
    y: Int,
    startPageIndex: Int,
    startCharIndex: Int,
    endPageIndex: Int,
    endCharIndex: Int,
    selectedText: String,
    isTextSelectionReflowable: Boolean,
) {
    Logger.i("EpubViewerListener", "Text Selection Metadata, from page $page")
    val topLeft = Vector<Int>(startPageIndex, startCharIndex)
    val bottomRight = Vector<Int>(endPageIndex, endCharIndex)
    listener._textHighlightFlow.emit(
        TextHighlightState.EpubTextSelected(
            x,
            y,
            topLeft,
            bottomRight,
            page,
            selectedText,
            isTextSelectionReflowable,
        ),
    )
    // Runs only after the emit above returns, so the status update waits while that emit suspends.
    listener._readerStatusFlow.value =
        listener._readerStatusFlow.value.copy(
            selectedText = selectedText,
        )
}
