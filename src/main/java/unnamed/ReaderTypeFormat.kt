package unnamed

/**
 * The format the analytics events name a reader type by, as the readers map their reader type
 * names (ArticleReaderFragment): the EPUB reader is "mpub", the PDF reader "pdf", the audio player
 * "abook"; the others keep their server name ("none", "article").
 */
val ReaderType.format: String
    get() = when (this) {
        ReaderType.EPUB -> "mpub"
        ReaderType.PDF -> "pdf"
        ReaderType.AUDIO -> "abook"
        ReaderType.ARTICLE -> "article"
        ReaderType.UNKNOWN -> "none"
    }
