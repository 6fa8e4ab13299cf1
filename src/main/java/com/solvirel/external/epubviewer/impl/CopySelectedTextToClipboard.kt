package com.solvirel.external.epubviewer.impl

import com.solvirel.external.epubviewer.EpubViewerSelectionMode
import unnamed.Logger

/**
 * Handles clipboard copy operation.
 * Sets a new EpubViewerStatus with the selected text and CLIPBOARD mode.
 */
internal suspend fun copySelectedTextToClipboard(
    listener: EpubViewerControllerListener,
    selectedText: String,
) {
    Logger.logInfoWithTag("EpubViewerListener", "Copy Selected text to clipboard")
    // Only selectedText and selectionMode are replaced; copy() carries every other status field
    // over from the current value.
    listener._readerStatusFlow.value =
        listener._readerStatusFlow.value.copy(
            selectedText = selectedText,
            selectedTextMode = EpubViewerSelectionMode.CLIPBOARD,
        )
}
