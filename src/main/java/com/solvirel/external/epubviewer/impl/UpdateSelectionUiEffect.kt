/*
 * Publishes a new text selection to the viewer. It clears any highlight, posts the handle
 * positions, shows the HUD, enters selection mode, stores the text in the reader status, and
 * prompts the dictionary for a single word. It must run in a coroutine because emit suspends.
 */
package com.solvirel.external.epubviewer.impl

import com.solvirel.external.epubviewer.EpubViewerPresenter
import com.solvirel.external.epubviewer.SelectionState
import unnamed.Logger

internal class UpdateSelectionUiEffect(
    private val text: String?,
    private val listener: EpubViewerControllerListener,
    private val x: Float,
    private val y: Float,
    private val right: Float,
    private val bottom: Float,
    private val visible: Boolean
) {

    suspend fun run() {
        Logger.logInfoWithTag("EpubViewerListener", "Update Selection UI (selected text = $text)")
        // Any earlier highlight is cleared before the new selection state is published.
        listener._readerInteractionFlow.emit(EpubViewerPresenter.ReaderInteractionEvent.HighlightUnselected)
        // x and y become the start handle, right and bottom become the end handle, and visible
        // decides whether search is offered.
        listener._selectionFlow.value =
            SelectionState.HandleUiChange(
                selectedText = text,
                startHandleX = x,
                startHandleY = y,
                endHandleX = right,
                endHandleY = bottom,
                allowSearch = visible
            )
        listener._readerInteractionFlow.emit(EpubViewerPresenter.ReaderInteractionEvent.HudToggle(true))
        listener._readerInteractionFlow.emit(EpubViewerPresenter.ReaderInteractionEvent.SelectionModeChange(true))
        listener._readerStatusFlow.value = listener._readerStatusFlow.value.copy(selectedText = text)

        // Offer the dictionary only when the selection is a single word.
        if (text != null && text.trim().split(' ').size == 1) {
            // The text is trimmed and split on single spaces, so "word" gives one part and
            // prompts, while "two words" gives two parts and does not.
            Logger.logInfoWithTag("EpubViewerListener", "Dictionary prompting ($text)")
            listener._readerInteractionFlow.emit(EpubViewerPresenter.ReaderInteractionEvent.ShowOrDownloadDictionary(text))
        }
    }

}
