package unnamed

/**
 * Value type whose equality covers all four fields, including isEnabled.
 */
data class TableOfContentsChapter(
    val chapterNumber: Int,
    val titleFormat: IllegalStateHelper,
    val locationLabel: String?,
    val isEnabled: Boolean
)
