package unnamed

/** The request of the end-of-reading header case (CaseRunner kind 6): the document just finished. */
data class EndOfReadingRequest(val documentId: Int)
