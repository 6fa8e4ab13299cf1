/*
 * Holds one immutable snapshot of an EPUB viewer's state: loading stage, chapter and page
 * position, visible bookmarks, text selection, visible-range offsets, and font and scale settings.
 * Every property has a default, so a no-argument instance starts at UNINITIALIZED with no
 * position, selection or sizes set.
 */
package com.solvirel.external.epubviewer

/**
 * As a data class it gets structural equals, hashCode and copy, so copy(...) changes single fields
 * and keeps the rest. Nullable fields default to null, leaving those values unset, while the
 * column sizes default to 0f and the font scale to 1f.
 */
data class EpubViewerStatus(
    val loadingState: EpubViewerLoadingState = EpubViewerLoadingState.UNINITIALIZED,
    val isBeyondPreview: Boolean = false,
    val currentChapterIndex: Int? = null,
    val pageProgressInChapter: Float? = null,
    val pagesLeftInChapter: Int? = null,
    val wordsLeftInChapter: Int? = null,
    val isInLastChapter: Boolean = false,
    val isAtEndOfContent: Boolean = false,
    val currentPageZeroBased: Int? = null,
    val pageJump: EpubPageJump? = null,
    val pageChangeSource: EpubPageChangeSource = EpubPageChangeSource.UNKNOWN,
    val referencePagesCount: Int? = null,
    val visibleBookmarks: String? = null,
    val visibleBookmarkIds: List<Int> = emptyList(),
    val selectedText: String? = null,
    val selectedTextMode: EpubViewerSelectionMode? = null,
    val numWordsVisible: Int? = null,
    val visibleStartBlockPosition: Float? = null,
    val visibleEndBlockPosition: Float? = null,
    val visibleStartPageCharOffset: Int? = null,
    val visibleEndPageCharOffset: Int? = null,
    val restoredCharOffset: Int? = null,
    val visiblePageOpeningTimestamp: Long? = null,
    val isUsingIdealFont: Boolean = false,
    val currentScaleSize: Float? = null,
    val currentFontScale: Float = 1f,
    val isAllowedToIncreaseScale: Boolean = false,
    val isAllowedToDecreaseScale: Boolean = false,
    val currentColumnWidth: Float = 0f,
    val currentColumnHeight: Float = 0f,
    val areFontsV2Available: Boolean = false,
    val currentFontName: String? = null
)
