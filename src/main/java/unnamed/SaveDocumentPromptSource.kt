package unnamed

/**
 * The screen a "save this document" prompt was raised from; it travels by [name], and the reader
 * source anchors the prompt above the reader's bottom bar.
 */
enum class SaveDocumentPromptSource {
    READER,
    EPUB_READER
}
