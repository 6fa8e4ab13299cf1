/*
 * Handles a restored reading position: it emits EpubProgressRestore with the offset, then sets the
 * reader status to that page and offset.
 */
package com.solvirel.external.epubviewer.impl

import com.solvirel.external.epubviewer.EpubViewerPresenter
import unnamed.Logger

class OnPositionRestored(
    private val position: Int,
    private val startPage: Int,
    private val listener: EpubViewerControllerListener
) {

    suspend fun run() {
        Logger.logInfo("EpubViewerListener", "Position Restored $position")
        listener._readerInteractionFlow.emit(EpubViewerPresenter.ReaderInteractionEvent.EpubProgressRestore(position))
        // position fills both visibleStartPageCharOffset and restoredCharOffset. For example,
        // position 5400 with startPage 12 sets both offsets to 5400 and the page to 12, with no
        // jump origin.
        listener._readerStatusFlow.value = listener._readerStatusFlow.value.copy(
            currentPageZeroBased = startPage,
            pageJump = null,
            visibleStartPageCharOffset = position,
            restoredCharOffset = position
        )
    }

}
