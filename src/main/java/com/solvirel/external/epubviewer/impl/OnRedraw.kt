/*
 * Applies a full redraw report to the reader status in one copy: it marks loading as DISPLAYED,
 * clears pageJump, and fills chapter progress, visible range, bookmarks, word counts and scale
 * limits. Unlike the other handlers, it emits no interaction event.
 */
package com.solvirel.external.epubviewer.impl

import com.solvirel.external.epubviewer.EpubViewerLoadingState
import unnamed.Logger

class OnRedraw(
    private val startOffset: Int,
    private val listener: EpubViewerControllerListener,
    private val currentChapter: Int,
    private val pageProgressInChapter: Float,
    private val pagesLeftInChapter: Int,
    private val wordsLeftInChapter: Int,
    private val isInLastChapter: Boolean,
    private val currentPageZeroBased: Int,
    private val totalPages: Int,
    private val visibleBookmarks: String,
    private val numWordsVisible: Int,
    private val startBlockPosition: Float,
    private val endBlockPosition: Float,
    private val endOffset: Int,
    private val isAtIdealDefaultFont: Boolean,
    private val currentScale: Float,
    private val canIncreaseScale: Boolean,
    private val canDecreaseScale: Boolean
) {

    /**
     * Not suspending, because it only assigns a status value and does not emit on a flow.
     */
    fun run() {
        Logger.verbose("EpubViewerListener", "Reader redraw : current start offset $startOffset")
        // Several inputs change name here: totalPages becomes referencePagesCount,
        // isAtIdealDefaultFont becomes isUsingIdealFont, currentScale becomes currentScaleSize,
        // and startOffset and endOffset become the visible page char offsets. The opening
        // timestamp is read when run executes, so every redraw resets it. restoredCharOffset is
        // not listed, so copy keeps the value that OnPositionRestored set.
        listener._readerStatusFlow.value = listener._readerStatusFlow.value.copy(
            loadingState = EpubViewerLoadingState.DISPLAYED,
            currentChapterIndex = currentChapter,
            pageProgressInChapter = pageProgressInChapter,
            pagesLeftInChapter = pagesLeftInChapter,
            wordsLeftInChapter = wordsLeftInChapter,
            isInLastChapter = isInLastChapter,
            currentPageZeroBased = currentPageZeroBased,
            pageJump = null,
            referencePagesCount = totalPages,
            visibleBookmarks = visibleBookmarks,
            numWordsVisible = numWordsVisible,
            visibleStartBlockPosition = startBlockPosition,
            visibleEndBlockPosition = endBlockPosition,
            visibleStartPageCharOffset = startOffset,
            visibleEndPageCharOffset = endOffset,
            visiblePageOpeningTimestamp = System.currentTimeMillis(),
            isUsingIdealFont = isAtIdealDefaultFont,
            currentScaleSize = currentScale,
            isAllowedToIncreaseScale = canIncreaseScale,
            isAllowedToDecreaseScale = canDecreaseScale
        )
    }

}
