package unnamed

/**
 * A character offset into an EPUB document, as the reader seeks to it and the jump checks take it;
 * its unit is always [PositionUnit.CHARACTER].
 */
data class ChapterOffset(val value: Int) {
    val unit: PositionUnit
        get() = PositionUnit.CHARACTER
}

/** Where the EPUB reader opens ([offset]) and what led there ([action]), as reported with the jump. */
data class ReaderLocation(val offset: ChapterOffset, val action: NavigationSource)
