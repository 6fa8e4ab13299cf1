/*
 * One page of top-chart documents with paging flag, compilation and analytics ids, and filters.
 */
package unnamed

import com.solvirel.api.models.Document

data class TopChartsDocuments(
    val documents: Array<Document>,
    val has_more_pages: Boolean,
    val compilation_id: String,
    val analytics_id: String,
    val filters: ContentTypeInterestFilters,
) : BaseModel(0)
