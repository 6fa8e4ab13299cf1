package unnamed

/**
 * The request of the table-of-contents chapter case (SelectTocChapterCase,
 * CaseToSelectTableOfContentsChapter): the index of the chapter to go to, as the chapter
 * navigation sends it.
 */
data class SelectChapterRequest(val chapterIndex: Int)
