/*
 * Holds one search result with nullable content type and payloads, plus analytics id and position.
 */
package unnamed

import com.solvirel.api.models.Document

data class SearchItem(
    val contentType: SearchContentType?,
    val document: Document?,
    val collection: CollectionItem?,
    val user: ContributionItem?,
    val interest: Interest?,
    val analyticsId: String,
    val position: Int
)
