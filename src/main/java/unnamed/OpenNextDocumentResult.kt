package unnamed

/** Outcome of opening the next document of a series. */
sealed class OpenNextDocumentResult {
    object OpenNextDocumentSuccess : OpenNextDocumentResult()

    object OpenNextDocumentFailure : OpenNextDocumentResult()
}
