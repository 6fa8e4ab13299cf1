/*
 * Immutable value holding a title, a page-starts string and an integer index.
 */
package unnamed

data class ChapterText(
    val title: String,
    val pageStarts: String,
    val index: Int,
)
