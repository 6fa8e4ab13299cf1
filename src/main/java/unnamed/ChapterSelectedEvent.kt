package unnamed

/**
 * Posted on the EventBus when a chapter is chosen in the reader's table of contents
 * (ClickHandler6 kind 2): the document, and the index of the chapter chosen in the chapters page's
 * flattened chapter list.
 */
data class ChapterSelectedEvent(@JvmField val docId: Int, @JvmField val chapterIndex: Int)
