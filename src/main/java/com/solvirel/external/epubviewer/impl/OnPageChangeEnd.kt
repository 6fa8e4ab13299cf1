/*
 * Handles the end of a page turn: it emits PageChangeEnd, then replaces the reader status with a
 * copy holding the new page and start offset.
 */
package com.solvirel.external.epubviewer.impl

import com.solvirel.external.epubviewer.EpubViewerPresenter
import unnamed.Logger

class OnPageChangeEnd(
    private val page: Int,
    private val offset: Int,
    private val listener: EpubViewerControllerListener
) {

    suspend fun run() {
        Logger.logInfo("EpubViewerListener", "Page Change End")
        listener._readerInteractionFlow.emit(EpubViewerPresenter.ReaderInteractionEvent.PageChangeEnd)
        // pageJump is reset to null, dropping any jump origin that OnPageJump stored; fields not
        // named keep their previous values.
        listener._readerStatusFlow.value = listener._readerStatusFlow.value.copy(
            currentPageZeroBased = page,
            pageJump = null,
            visibleStartPageCharOffset = offset
        )
    }

}
