/*
 * Applies a debounced highlight tap to the listener's state: a non-null id selects that highlight
 * and emits tap, HUD and selection-mode events, while a null id clears the selection only if
 * selection mode is active.
 */
package com.solvirel.external.epubviewer.impl

import com.solvirel.external.epubviewer.EpubViewerPresenter.ReaderInteractionEvent
import com.solvirel.external.epubviewer.SelectionState
import unnamed.Logger

internal suspend fun handleHighlightTap(
    listener: EpubViewerControllerListener,
    clientId: Int?,
) {
    if (clientId != null) {
        Logger.i("EpubViewerListener", "Highlight $clientId selected")
        // The selection state is set before the events are emitted, so collectors reacting to them
        // already see HighlightSelected.
        listener._selectionFlow.value = SelectionState.HighlightSelected(clientId)
        listener._readerInteractionFlow.emit(ReaderInteractionEvent.HighlightTap(clientId))
        listener._readerInteractionFlow.emit(ReaderInteractionEvent.HudToggle(true))
        listener._readerInteractionFlow.emit(ReaderInteractionEvent.SelectionModeChange(true, false))
    } else {
        // Without this check, a null tap outside selection mode would emit deselect events when
        // nothing is selected.
        if (listener.selectionFlow.value.isInSelectionMode) {
            Logger.i("EpubViewerListener", "Highlight deselected")
            listener._readerInteractionFlow.emit(ReaderInteractionEvent.HighlightUnselected)
            listener._readerInteractionFlow.emit(ReaderInteractionEvent.SelectionModeChange(false))
            listener._selectionFlow.value = SelectionState.ClearSelection
        }
    }
}
