/*
 * Bundles a search query, its progress, one chapter and that chapter's results.
 */
package unnamed

data class EpubSearchState(
	val query: String,
	val searchProgress: Float,
	val chapter: Chapter?,
	val resultsInChapter: ArrayList<BaseHtmlResult>
)
