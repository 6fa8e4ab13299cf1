package unnamed

/*
 * The page-jump case's (CaseToNavigatePageJump, PageJumpUseCase) requests, beside the ones in Java
 * (GoBackToHistoryEntry, PreviousPageSource) and NavigateToBookPosition, its outcomes and the reader
 * positions it opens (written from PageJumpUseCase).
 */

/** A jump to reference page [id] of the book. */
data class PageNumberTarget(val id: Int) : HistoryEntry()

/** A jump to a tapped search result: its [entry] and its [position] in the result list. */
data class SearchResultTap(val entry: EpubSearchResultEntry, val position: Int) : HistoryEntry()

/** A jump to the annotation with local id [id]. */
data class AnnotationPosition(val id: Int) : HistoryEntry()

/** A jump to the next page (the peripheral's page forward). */
object NavigateToBookPositionAltRequest : HistoryEntry()

/**
 * How a page jump ended: no document open, nothing done (the reader type has no such position, or
 * the jump failed), the viewer moved, or the viewer was not ready yet.
 */
sealed class JumpResult {
    object NoDocument : JumpResult()
    object Empty : JumpResult()
    object Handled : JumpResult()
    object Ignored : JumpResult()
}

/** A position of an EPUB the page-jump case opens. */
sealed class EpubPosition {
    data class PageNumber(val pageNumber: Int) : EpubPosition()
    data class CharacterOffset(val characterOffset: Int) : EpubPosition()
    data class PageBlock(val blockIndex: Int) : EpubPosition()
    data class RestoreHistoryPosition(val characterOffset: Int) : EpubPosition()
    object PreviousPage : EpubPosition()
    object NextPage : EpubPosition()
}

/**
 * Where an annotation is: an audio position, a character offset, or an EPUB anchor's character
 * offset (read as milliseconds in an audiobook).
 */
sealed class AnnotationMeta {
    data class AudioMeta(val chapterPosition: Long) : AnnotationMeta()
    data class CharacterOffsetMeta(val characterOffset: Int) : AnnotationMeta()
    data class EpubAnchorMeta(val characterOffset: Int) : AnnotationMeta()
}

/**
 * A stored annotation's position: its start offset (the stored "offset" column) as an anchor, which
 * the page-jump case reads as a character offset, or as milliseconds in an audiobook.
 */
val com.solvirel.dataia.room.model.Annotation.meta: AnnotationMeta
    get() = AnnotationMeta.EpubAnchorMeta(start_offset ?: 0)
