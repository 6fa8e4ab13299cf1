package unnamed

import com.solvirel.domain.entities.NavigationDestinations.ReturnBackUpSiteMap

class ActionHandler(private val viewModel: PlansViewModel, private val action: Int) {

    // Action 0 navigates back up the site map; any other action handles a tap on the plans list error banner.
    suspend fun run() {
        when (action) {
            // join() suspends until navigation finishes, so run() returns only after it completes.
            0 -> viewModel.caseToNavigateSimpleDestination.navigate(ReturnBackUpSiteMap(null)).join()
            else -> viewModel.caseToHandleTapOnPlansListErrorBanner.execute(Unit)
        }
    }
}
