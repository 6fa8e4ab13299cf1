/*
 * Pairs a chapter name with whether it is the last preview chapter.
 */
package unnamed

data class NamedChapter(
    val name: String,
    val isLastPreviewChapter: Boolean
) : Cache2()
