/*
 * Runs one of three suspend actions on an ArticleViewModel, chosen by type, each using the
 * document from the current state. Type 0 fetches the book page for the document id with both
 * flags false and the model's navigation source. Type 1 removes the document from a saved list for
 * the host's session with removeForAllDocs false. Any other type asks the page view host to
 * refresh items for the document.
 */
package unnamed

class CaseActionCoroutine(val owner: ArticleViewModel, val type: Int) {
    suspend operator fun invoke() {
        // Every branch casts currentState() unchecked, so a state that is not an ArticleViewState
        // throws ClassCastException.
        when (type) {
            0 -> {
                val caseToNavigateToBookPage = owner.caseToNavigateToBookPage
                (owner.currentState() as ArticleViewState).let { data ->
                    val book = data.document.id
                    caseToNavigateToBookPage.fetchBookPage(
                        book,
                        false,
                        false,
                        owner.navigationSource(), null
                    )
                }
            }
            1 -> {
                val caseToToggleDocSavedLibrary = owner.caseToToggleDocSavedLibrary
                (owner.currentState() as ArticleViewState).let { data ->
                    val article = data.document.id
                    val session = owner.pageViewHost.session
                    caseToToggleDocSavedLibrary.execute(
                        RemoveArticleFromList(
                            docId = article,
                            session = session,
                            removeForAllDocs = false
                        )
                    )
                }
            }
            else -> {
                (owner.currentState() as ArticleViewState).let { data ->
                    val item = data.document
                    owner.pageViewHost.refreshItems(item)
                }
            }
        }
    }
}
