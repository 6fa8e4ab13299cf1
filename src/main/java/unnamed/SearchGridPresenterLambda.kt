/*
 * Suspend function object that runs one presenter task chosen by variant. Variant 0 executes a
 * presenter block on the follow state's current value, variant 1 tracks search performance, and
 * any other variant triggers search navigation.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Background work launched by [SearchGridPresenter]; [variant] selects which task runs.
 */
class SearchGridPresenterLambda(
    private val presenter: SearchGridPresenter,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                presenter.followState.value.execute(PresenterSuspendBlock(presenter, null, 19))
            }
            1 -> {
                SuspendCaller.callSuspend(presenter.caseToTrackSearchPerformance, SearchPerformanceInput)
            }
            else -> {
                SuspendCaller.callSuspend(presenter.caseToNavigateSearch, NavigateSearchInput())
            }
        }
    }
}
