/*
 * Holds one search hit: its query, matched text, character span and page position.
 */
package unnamed

data class EpubSearchResultEntry(
    val searchQuery: String,
    val text: String,
    val charOffset: Int,
    val charCount: Int,
    val referencePage: Int,
    val pageBlock: Double
)
