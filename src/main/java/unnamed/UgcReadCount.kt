package unnamed

/**
 * How many user-uploaded documents the user has read so far (the "ugc_documents_read_count"
 * preference), shown with the upsell of a document that is not counted yet.
 */
data class UgcReadCount(val count: Int)
