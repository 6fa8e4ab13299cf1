package unnamed

/**
 * Where the reader was before a page jump: its character offset and its reference page, so the
 * jump can be undone.
 */
data class PageJumpInfo(
    val offsetFrom: Int,
    val referencePageFrom: Int,
)
