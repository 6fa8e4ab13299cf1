package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine bodies launched on a presenter or view model, by [kind]. Kind 10 (ReviewsFragment):
 * the reviews screen's model runs its case (CaseRunner 15, CaseToViewReviewsScreenImpl) and keeps
 * the answer in its state. Kinds 11 and 9: the logout's deletes of annotations and reviews. [continuation] is the decompiled form's completion slot (null).
 */
class PresenterActionLambda(
    private val target: Any?,
    private val continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            10 -> {
                val viewModel = target as SettingsViewModel
                viewModel.state.value = viewModel.caseRunner.runWithoutInput()
            }
            // UserManager2's logout (RunnableTask): the signed-out user's annotations (on the Room store) and
            // reviews (on the review store, the same Room store) are deleted.
            11 -> (target as RoomDocumentStore).deleteAllAnnotations()
            9 -> (target as RoomDocumentStore).deleteAllReviews()
            else -> ErrorReporter.unexpectedBranch()
        }
    }
}
