package unnamed

/**
 * A document's membership in its series (DocumentFactories.toDocumentSummary): the document [id],
 * the series [title] (empty without a series), how the document belongs to it ([visibility]), its
 * [sortIndex], the page [limit] of that membership (null for none), the document's type, its
 * [seriesPosition] and the number of documents in the series ([seriesCount], 0 without a series).
 */
data class MembershipInfo2(
    val id: Int,
    val title: String,
    val visibility: MembershipType,
    val sortIndex: Int,
    val limit: Int?,
    val documentType: DocumentType?,
    val seriesPosition: Int,
    val seriesCount: Int,
)
