package unnamed

/**
 * A chapter of a document's table of contents: an audio chapter ([AudioChapterEntity]) or a text
 * one ([Text]). Preview chapters are the ones a non-subscriber may open.
 */
abstract class Chapter {
    abstract val chapterNumber: Int
    abstract val title: String?
    abstract val isPreviewChapter: Boolean
}
