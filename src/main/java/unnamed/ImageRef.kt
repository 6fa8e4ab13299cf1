package unnamed

/**
 * The reader's position as the bottom HUD shows it: page [pageIndex] (0-based; the HUD shows
 * pageIndex + 1), the page the reader came from ([previousPosition], null when there is none; the
 * seek bar marks it), whether the page has finished loading ([isLoaded]: annotations and time left
 * refresh only then), the current chapter's title, and [pagesLeft] pages left in the part of the
 * book [selection] names. [pageState] is the page the reader shows once it is laid out (null
 * before): its character [PageState.position] and 0-based [PageState.pageIndex], from which
 * EpubReaderFragment builds the jump-back history.
 */
data class ImageRef(
    val pageIndex: Int,
    val previousPosition: Int?,
    val isLoaded: Boolean,
    val chapterTitle: String?,
    val selection: ReaderSelection,
    val pagesLeft: Int,
    val pageState: PageState? = null,
) : ReaderProgress {
    data class PageState(val position: Double, val pageIndex: Int)
}
