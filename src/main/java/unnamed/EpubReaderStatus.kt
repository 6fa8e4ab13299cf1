/*
 * Snapshot of an EPUB reader's state: viewer readiness, chapter position and pages left, the
 * visible text range, selection, visible bookmarks, scale and font details. It is a data class,
 * but equals, hashCode and toString are written by hand over the fields in declaration order, plus
 * a constant false slot.
 */
package unnamed

/**
 * copy and the componentN functions are still generated for the primary constructor, so copy(...)
 * yields a value that goes through the hand-written equals below.
 */
data class EpubReaderStatus(
    val isViewerReady: Boolean,
    val isBeyondPreview: Boolean,
    val currentChapterIndex: Int?,
    val pageProgressInChapter: Float?,
    val pagesLeftInChapter: Int?,
    val wordsLeftInChapter: Int?,
    val isInLastChapter: Boolean,
    val isAtEndOfContent: Boolean,
    val currentPageZeroBased: Int?,
    val referencePagesCount: Int?,
    val selectedText: String?,
    val visibleBookmarkIds: List<Int>,
    val numWordsVisible: Int?,
    val visibleStartBlockPosition: Float?,
    val visibleEndBlockPosition: Float?,
    val visibleStartPageCharOffset: Int?,
    val visibleEndPageCharOffset: Int?,
    val pageJump: PageJumpInfo?,
    val pageChangeSource: ReaderPageChangeSource,
    val visiblePageOpeningTimestamp: Long?,
    val isUsingIdealFont: Boolean,
    val currentScaleSize: Float?,
    val currentFontScale: Float,
    val isAllowedToIncreaseScale: Boolean,
    val isAllowedToDecreaseScale: Boolean,
    val currentColumnWidth: Float,
    val currentColumnHeight: Float,
    val areFontsV2Available: Boolean,
    val currentFontName: String?,
) {
    /**
     * Folds each field into result with a multiplier of 31 in declaration order. For example,
     * isViewerReady = true starts result at 1231 and false starts it at 1237, the JVM Boolean
     * hashes, and then each later field is added after multiplying by 31.
     */
    override fun hashCode(): Int {
        var result = isViewerReady.hashCode()
        result = 31 * result + isBeyondPreview.hashCode()
        // A null Int contributes 0, so a null chapter index and chapter 0 hash alike, though
        // equals still tells them apart.
        result = 31 * result + (currentChapterIndex ?: 0)
        result = 31 * result + (pageProgressInChapter?.hashCode() ?: 0)
        result = 31 * result + (pagesLeftInChapter ?: 0)
        result = 31 * result + (wordsLeftInChapter ?: 0)
        result = 31 * result + isInLastChapter.hashCode()
        result = 31 * result + isAtEndOfContent.hashCode()
        result = 31 * result + (currentPageZeroBased ?: 0)
        result = 31 * result + (referencePagesCount ?: 0)
        result = 31 * result + (selectedText?.hashCode() ?: 0)
        result = 31 * result + false.hashCode()
        // A List hash depends on its elements and their order, so the same bookmark ids in another
        // order give another hash and fail equals.
        result = 31 * result + (visibleBookmarkIds.hashCode() ?: 0)
        result = 31 * result + (numWordsVisible ?: 0)
        result = 31 * result + (visibleStartBlockPosition?.hashCode() ?: 0)
        result = 31 * result + (visibleEndBlockPosition?.hashCode() ?: 0)
        result = 31 * result + (visibleStartPageCharOffset ?: 0)
        result = 31 * result + (visibleEndPageCharOffset ?: 0)
        result = 31 * result + (pageJump?.hashCode() ?: 0)
        result = 31 * result + pageChangeSource.hashCode()
        result = 31 * result + (visiblePageOpeningTimestamp?.hashCode() ?: 0)
        result = 31 * result + isUsingIdealFont.hashCode()
        result = 31 * result + (currentScaleSize?.hashCode() ?: 0)
        // Float hashes come from the float's bit pattern, so 0.0 and -0.0 hash differently and
        // every NaN hashes the same.
        result = 31 * result + currentFontScale.hashCode()
        result = 31 * result + isAllowedToIncreaseScale.hashCode()
        result = 31 * result + isAllowedToDecreaseScale.hashCode()
        result = 31 * result + currentColumnWidth.hashCode()
        result = 31 * result + currentColumnHeight.hashCode()
        result = 31 * result + areFontsV2Available.hashCode()
        result = 31 * result + (currentFontName?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EpubReaderStatus) return false

        // Nullable Floats use == (boxed equals) and non-null Floats use compareTo == 0. Both treat
        // NaN as equal to itself and 0.0 as different from -0.0, which matches the bit-based Float
        // hashes, so equal snapshots hash equal.
        return isViewerReady == other.isViewerReady &&
                isBeyondPreview == other.isBeyondPreview &&
                currentChapterIndex == other.currentChapterIndex &&
                pageProgressInChapter == other.pageProgressInChapter &&
                pagesLeftInChapter == other.pagesLeftInChapter &&
                wordsLeftInChapter == other.wordsLeftInChapter &&
                isInLastChapter == other.isInLastChapter &&
                isAtEndOfContent == other.isAtEndOfContent &&
                currentPageZeroBased == other.currentPageZeroBased &&
                referencePagesCount == other.referencePagesCount &&
                selectedText == other.selectedText &&
                false == false &&
                visibleBookmarkIds == other.visibleBookmarkIds &&
                numWordsVisible == other.numWordsVisible &&
                visibleStartBlockPosition == other.visibleStartBlockPosition &&
                visibleEndBlockPosition == other.visibleEndBlockPosition &&
                visibleStartPageCharOffset == other.visibleStartPageCharOffset &&
                visibleEndPageCharOffset == other.visibleEndPageCharOffset &&
                pageJump == other.pageJump &&
                pageChangeSource == other.pageChangeSource &&
                visiblePageOpeningTimestamp == other.visiblePageOpeningTimestamp &&
                isUsingIdealFont == other.isUsingIdealFont &&
                currentScaleSize == other.currentScaleSize &&
                currentFontScale.compareTo(other.currentFontScale) == 0 &&
                isAllowedToIncreaseScale == other.isAllowedToIncreaseScale &&
                isAllowedToDecreaseScale == other.isAllowedToDecreaseScale &&
                currentColumnWidth.compareTo(other.currentColumnWidth) == 0 &&
                currentColumnHeight.compareTo(other.currentColumnHeight) == 0 &&
                areFontsV2Available == other.areFontsV2Available &&
                currentFontName == other.currentFontName
    }

    /**
     * Prints every field in declaration order, selectedText included verbatim, with the constant
     * slot shown as isPreviousProgressSaved=false.
     */
    override fun toString(): String =
        "EpubReaderStatus(" +
                "isViewerReady=$isViewerReady, " +
                "isBeyondPreview=$isBeyondPreview, " +
                "currentChapterIndex=$currentChapterIndex, " +
                "pageProgressInChapter=$pageProgressInChapter, " +
                "pagesLeftInChapter=$pagesLeftInChapter, " +
                "wordsLeftInChapter=$wordsLeftInChapter, " +
                "isInLastChapter=$isInLastChapter, " +
                "isAtEndOfContent=$isAtEndOfContent, " +
                "currentPageZeroBased=$currentPageZeroBased, " +
                "referencePagesCount=$referencePagesCount, " +
                "selectedText=$selectedText, " +
                "isPreviousProgressSaved=${false}, " +
                "visibleBookmarkIds=$visibleBookmarkIds, " +
                "numWordsVisible=$numWordsVisible, " +
                "visibleStartBlockPosition=$visibleStartBlockPosition, " +
                "visibleEndBlockPosition=$visibleEndBlockPosition, " +
                "visibleStartPageCharOffset=$visibleStartPageCharOffset, " +
                "visibleEndPageCharOffset=$visibleEndPageCharOffset, " +
                "pageJump=$pageJump, " +
                "pageChangeSource=$pageChangeSource, " +
                "visiblePageOpeningTimestamp=$visiblePageOpeningTimestamp, " +
                "isUsingIdealFont=$isUsingIdealFont, " +
                "currentScaleSize=$currentScaleSize, " +
                "currentFontScale=$currentFontScale, " +
                "isAllowedToIncreaseScale=$isAllowedToIncreaseScale, " +
                "isAllowedToDecreaseScale=$isAllowedToDecreaseScale, " +
                "currentColumnWidth=$currentColumnWidth, " +
                "currentColumnHeight=$currentColumnHeight, " +
                "areFontsV2Available=$areFontsV2Available, " +
                "currentFontName=$currentFontName)"
}
