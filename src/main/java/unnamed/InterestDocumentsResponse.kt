package unnamed

import com.solvirel.api.models.Document

/**
 * One page of an interest's documents ("discover/interest/documents", InterestListViewModel): the
 * documents, whether a next page exists and the compilation the list was built from, which the
 * next page's request sends back.
 */
data class InterestDocumentsResponse(
    val documents: Array<Document>?,
    val has_more_pages: Boolean,
    val compilation_id: String?,
) : BaseModel(0)
