package unnamed

import com.solvirel.api.models.legacy.ReviewLegacy
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launch blocks built as LoadReviewsAction(owner, id, completion, kind). Kind 14 loads the end-of-reading
 * header of document [id] for its view model (ItemViewModel.setModule) through the view model's header
 * case (CaseToViewEndOfReadingHeaderModuleImpl, CaseRunner 6), and posts, each time the header changes,
 * the user's star rating of the document (its own review's rating; null while unrated) to the rating slot
 * (errorFlow, read as the header's rating by the row binders). Kinds 4 and 19 (the volumes list and the
 * quote share of files that are not built) are in no file.
 */
class LoadReviewsAction(
    val owner: Any?,
    val id: Int,
    completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            14 -> loadEndOfReadingHeader(owner as ItemViewModel, id)
            else -> ErrorReporter.unreachable()
        }
    }

    private suspend fun loadEndOfReadingHeader(viewModel: ItemViewModel, docId: Int) {
        val result = UseCaseRunner.execute(viewModel.feedRepo, EndOfReadingRequest(docId))
        // EndOfReadingHeaderUnavailable (a failed load, logged by the case) leaves the header as it is.
        if (result !is EndOfReadingHeaderLoaded) {
            return
        }
        result.header.collect { value ->
            val content = value as EndOfReadingHeaderContent
            val review = content.review as ReviewLegacy?
            viewModel.errorFlow.postValue(review?.rating?.takeIf { it > 0 })
        }
    }
}
