package unnamed

/**
 * Immutable value; equality, hashCode and copy cover all ten constructor properties. [content] is
 * an audiobook's [AudiobookContent] (null for other documents), [currentChapterIndex] the chapter
 * the reader is on (null when none is set).
 */
data class JumpBackDocument(
    val id: Int,
    val documentType: ContentType,
    val chapters: List<Any>,
    val restrictionOrThrottling: RestrictionOrThrottling,
    val isTruncatedOrMissingParts: Boolean,
    val canHaveProgress: Boolean,
    val lastPreviewChapter: Int?,
    val hostProvider: String?,
    val content: Any? = null,
    val currentChapterIndex: Int? = null
)
