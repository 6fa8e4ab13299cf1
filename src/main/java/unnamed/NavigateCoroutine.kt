/*
 * Sends one of two navigation requests through EndOfPreviewViewModel's use cases, picked by
 * caseIndex.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations.ReturnBackInHistory
import kotlinx.coroutines.CoroutineScope

class NavigateCoroutine(
    val viewModel: EndOfPreviewViewModel,
    val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only index 0 requests the home tab with search scope EVERYTHING, true and null; every
        // other index asks to return back in history.
        if (caseIndex == 0) {
            val navigateByExtraCase = viewModel.caseToNavigateGlobalTab

            navigateByExtraCase.run(
                TabInState(
                    HomeTabEvent(SearchScope.EVERYTHING),
                    true,
                    null,
                )
            )
        } else {
            val navigateToCase = viewModel.caseToNavigateSimpleDestination

            navigateToCase.run(ReturnBackInHistory)
        }
    }
}
