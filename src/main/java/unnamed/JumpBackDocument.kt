package unnamed

/**
 * Immutable value; equality, hashCode and copy cover all eight constructor properties.
 */
data class JumpBackDocument(
    val id: Int,
    val documentType: ContentType,
    val chapters: List<Any>,
    val restrictionOrThrottling: RestrictionOrThrottling,
    val isTruncatedOrMissingParts: Boolean,
    val canHaveProgress: Boolean,
    val lastPreviewChapter: Int?,
    val hostProvider: String?
)
