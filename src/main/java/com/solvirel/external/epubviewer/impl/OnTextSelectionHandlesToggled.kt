/*
 * Passes one change in selection-handle visibility to three listener flows, each carrying the same
 * visible flag.
 */
package com.solvirel.external.epubviewer.impl

import com.solvirel.external.epubviewer.EpubViewerPresenter
import com.solvirel.external.epubviewer.SelectionState
import com.solvirel.external.epubviewer.TextHighlightState
import unnamed.Logger

class OnTextSelectionHandlesToggled(
    private val visible: Boolean,
    private val listener: EpubViewerControllerListener
) {

    /**
     * The emits run in sequence inside this coroutine: the highlight flow first, then selection,
     * then the HudToggle interaction event. Each one starts only after the previous emit returns.
     */
    suspend fun run() {
        Logger.logInfo("EpubViewerListener", "Text Selection Handles Toggle $visible")
        listener._textHighlightFlow.emit(TextHighlightState.SelectionHandlesMoved(visible))
        listener._selectionFlow.emit(SelectionState.ToggleHandleVisibility(visible))
        listener._readerInteractionFlow.emit(EpubViewerPresenter.ReaderInteractionEvent.HudToggle(visible))
    }

}
