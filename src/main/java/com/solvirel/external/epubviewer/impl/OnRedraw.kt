package com.solvirel.external.epubviewer.impl

import com.solvirel.external.epubviewer.EpubViewerLoadingState
import unnamed.HashUtils

class OnRedraw(
    private val startOffset: Int,
    private val listener: EpubViewerControllerListener,
    private val page: Int,
    private val scale: Float,
    private val firstPage: Int,
    private val lastPage: Int,
    private val isTwoPage: Boolean,
    private val visiblePages: Int,
    private val chapterIndex: Int,
    private val title: String,
    private val totalPages: Int,
    private val minScale: Float,
    private val maxScale: Float,
    private val viewportWidth: Int,
    private val animated: Boolean,
    private val rotation: Float,
    private val showHud: Boolean,
    private val showNotes: Boolean
) {

    /**
     * Not suspending: it only assigns the StateFlow value and never calls emit, unlike the other
     * handlers.
     */
    fun run() {
        HashUtils.logVerbose(startOffset, "Reader redraw : current start offset ", "EpubViewerListener")
        // Every redraw marks rendering DISPLAYED, stamps lastUpdate with wall-clock millis and
        // clears epubPageJump, so a jump recorded by OnPageJump lasts only until the next redraw.
        listener._readerStatusFlow.value = listener._readerStatusFlow.value.copy(
            renderState = EpubViewerLoadingState.DISPLAYED,
            pageIndex = page,
            currentScale = scale,
            firstVisiblePage = firstPage,
            lastVisiblePage = lastPage,
            isTwoPageMode = isTwoPage,
            currentPage = visiblePages,
            epubPageJump = null,
            currentChapterIndex = chapterIndex,
            chapterTitle = title,
            totalPages = totalPages,
            minScale = minScale,
            maxScale = maxScale,
            currentOffset = startOffset,
            contentWidth = viewportWidth,
            lastUpdate = System.currentTimeMillis(),
            isPageScrolling = animated,
            scrolledPositionY = rotation,
            shouldShowHud = showHud,
            isNoteMarginVisible = showNotes
        )
    }

}
