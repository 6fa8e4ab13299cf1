package unnamed

/**
 * Value type whose equality covers all four fields, including isEnabled.
 * The same row as ChapterRowState (index, title, locationLabel, isEnabled), whose title the TOC list shows as a String.
 */
data class TableOfContentsChapter(
    val chapterNumber: Int,
    val titleFormat: String,
    val locationLabel: String?,
    val isEnabled: Boolean
)
