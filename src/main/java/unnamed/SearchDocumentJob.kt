package unnamed

import com.solvirel.api.models.Document
import com.solvirel.domain.entities.NavigationDestinations
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A search result's document job, launched in its section's view model scope; [kind] picks it.
 * Kind 1, an article of the search results (ClickActionListener kind 20): the article opens for
 * reading straight away, with the "search" referrer the search results' other document taps use
 * (SearchDocumentHelper); the click tracks the search analytics itself.
 */
class SearchDocumentJob(
    val viewModel: ArticleSearchModel,
    val document: Document,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> viewModel.navigator.navigate(
                NavigationDestinations.BookPage(document.serverId, true, false, "search")
            )
            else -> ErrorReporter.unreachable()
        }
    }
}
