package unnamed

// kind 0 opens the full dictionary entry for the query, any other kind opens the query in a browser
class DictionaryActionCoroutine(
    val viewModel: DictionaryViewModel,
    val query: String,
    val kind: Int
) {
    suspend fun invoke(scope: vt4): Any? {
        return when (kind) {
            0 -> {
                val response = CaseRunner.execute(viewModel.caseToViewFullDictionary, GhIdFilter(query))
                // Any other response type is ignored and nothing changes.
                if (response is DictionaryLookupResult) {
                    // An entry without a url leaves currentPage and pageHistory untouched.
                    response.content.entry.url?.let {
                        val urls = DictionaryPage(it)
                        // The same DictionaryPage becomes the current page and is pushed onto
                        // pageHistory.
                        viewModel.currentPage.j(urls)
                        viewModel.pageHistory.push(urls)
                    }
                }
                Unit
            }
            else -> {
                CaseRunner.execute(viewModel.caseToNavigateUrlInBrowser, BrowserUrlRequest(query))
                Unit
            }
        }
    }
}
