package unnamed

/** The part of the book the HUD's "pages left" counts to: the chapter, the book, or the preview. */
enum class ReaderSelection {
    CHAPTER,
    BOOK,
    PREVIEW,
}
