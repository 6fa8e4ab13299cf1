package unnamed

/**
 * The enclosing membership of a document that is a chapter of a whole document: [chapterNumber]
 * is its place in that whole.
 */
data class ChapterPlayback(val chapterNumber: Int) : Preconditions2()
