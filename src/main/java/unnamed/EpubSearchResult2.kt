/*
 * Search state pairing a content type name with a results flow; toString reports EpubSearchResult.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

data class EpubSearchResult2(
    val documentContentTypeName: String,
    val results: Flow<*>
) : EpubSearchState() {
    override fun toString(): String =
        "EpubSearchResult(documentContentTypeName=$documentContentTypeName, results=$results)"
}
