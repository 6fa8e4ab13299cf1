package unnamed

/**
 * A successful peek at an EPUB position (CaseToPeekAtEpubPosition, UseCaseHandler case 21): the
 * book's chapter layout ([preview]) and the peek settings set to the chapter and position peeked
 * at ([page]), which the seek bar shows (EpubReaderPageTask).
 */
data class EpubPeekResult(val preview: Any?, val page: Any?)
