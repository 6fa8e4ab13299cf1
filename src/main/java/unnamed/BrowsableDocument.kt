package unnamed

/**
 * A document found by CaseToGetBrowsableDocument (UseCaseHandler case 6): the [document] and its
 * [contents] (its chapter items), as the EPUB reader's jump-back tab reads them
 * (JumpBackDocumentFetchAction); BrowsableDocumentUnavailable when none was found.
 */
data class BrowsableDocument(val document: Any?, val contents: List<*>)
