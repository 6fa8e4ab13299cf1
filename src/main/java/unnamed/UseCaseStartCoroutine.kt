package unnamed

import kotlinx.coroutines.CoroutineScope

/** Coroutine bodies started for [ScreenViewModel], chosen by [caseIndex]. */
class UseCaseStartCoroutine(
    private val viewModel: ScreenViewModel,
    private val caseIndex: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any other index falls back to refresh, the same as 3.
        when (caseIndex) {
            // If useCaseFlow is not a SearchResultsLoader, the cast gives null and this case does
            // nothing.
            0 -> (viewModel.useCase().useCaseFlow as? SearchResultsLoader)?.loadNextPage()
            1 -> (viewModel.useCase().useCaseFlow as? SearchResultsLoader)?.reloadSearch()
            2 -> {
                SuspendCaller.callSuspend(viewModel.saveUseCase, Unit)
                // This is cleared only after the suspend call returns. If the call throws,
                // isRefreshing keeps its value.
                viewModel.isRefreshing = false
            }
            3 -> viewModel.refresh()
            4 -> viewModel.useCase().collectWith(ReaderStateCoroutine(viewModel, null, 27))
            else -> viewModel.refresh()
        }
    }
}
