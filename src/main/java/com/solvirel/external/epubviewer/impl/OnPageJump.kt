/*
 * Handles a jump between positions: it logs both ends, emits PageJumped, then moves the reader
 * status to the destination while keeping the origin.
 */
package com.solvirel.external.epubviewer.impl

import com.solvirel.external.epubviewer.EpubPageJump
import com.solvirel.external.epubviewer.EpubViewerPresenter
import unnamed.Logger

class OnPageJump(
    private val fromOffset: Int,
    private val fromPage: Int,
    private val toOffset: Int,
    private val toPage: Int,
    private val listener: EpubViewerControllerListener
) {

    suspend fun run() {
        Logger.logInfo(
            "EpubViewerListener",
            "Page Jump from offset $fromOffset (page $fromPage) to offset $toOffset (page $toPage)"
        )
        listener._readerInteractionFlow.emit(EpubViewerPresenter.ReaderInteractionEvent.PageJumped)
        // Of all the handlers here, only this one sets a non-null pageJump. For example, a jump
        // from offset 1200 on page 4 to page 30 stores offsetFrom 1200 and referencePageFrom 4,
        // while currentPageZeroBased becomes 30.
        listener._readerStatusFlow.value = listener._readerStatusFlow.value.copy(
            currentPageZeroBased = toPage,
            pageJump = EpubPageJump(
                offsetFrom = fromOffset,
                referencePageFrom = fromPage
            ),
            visibleStartPageCharOffset = toOffset
        )
    }

}
