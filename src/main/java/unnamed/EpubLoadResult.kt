package unnamed

/**
 * What opening the epub reader gives (CaseToViewEpubReaderImpl): the loaded content
 * ([EpubContentData]) or an [EpubLoadFailure].
 */
sealed class EpubLoadResult
