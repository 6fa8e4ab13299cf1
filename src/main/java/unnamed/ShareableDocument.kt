package unnamed

/**
 * A document as it is shared (CaseToShareDocumentImpl, and ContinuationOwner2 case 8, which builds
 * its link): its id, its title and its share type ([CopyTextType]: the link's path key and the share
 * sheet's title, subject and text keys), with the document type it comes from. The first commit's
 * fuller shape (subtitle, author, artwork, page counts, access token, ...) is built only by the
 * kept-out DocumentMapperUnbuiltCases.toShareableDocument.
 */
data class ShareableDocument(
    val documentId: Int,
    val title: String,
    val documentType: DocumentType,
    val shareType: CopyTextType,
)

/** The link a document is shared with (ContinuationOwner2 case 8's answer). */
data class ShareLinkCreated(val url: String)
