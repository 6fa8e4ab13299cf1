package unnamed

import com.solvirel.domain.entities.NavigationDestinations.ReturnBackInHistory

class NavigateCoroutine(
    val viewModel: EndOfPreviewViewModel,
    val caseIndex: Int,
) : suspend (vt4) -> Unit {
    override suspend fun invoke(scope: vt4) {
        // Index 0 opens the home tab searching everything. Any other value goes back in history.
        if (caseIndex == 0) {
            val navigateByExtraCase = viewModel.caseToNavigateGlobalTab

            navigateByExtraCase.runCase(
                TabInState(
                    HomeTabEvent(SearchScope.EVERYTHING),
                    true,
                    null,
                )
            )
        } else {
            val navigateToCase = viewModel.caseToNavigateSimpleDestination

            (navigateToCase.runCase(ReturnBackInHistory) as up5).m0()
        }
    }
}
