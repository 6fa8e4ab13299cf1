package unnamed

import java.io.Serializable
import kotlin.math.abs

// Builds the plan-page sections for the plan list and upgrade screens and
// reports taps on search results.
class PlanPageUseCase(
    val repository: Any,
    val analytics: Any
) : BaseUseCase() {

    // buildPlanItems and buildUpgradeItems moved word for word to AudioPlayerSink as the plan list's
    // fixedUpgradeOptions / upgradeOptions (case 26, which ProductViewModel builds; the first commit's loadPlanList calls
    // them under those names with the same arguments).



    /**
     * Only search results are reported; any other view data is ignored.
     */
    fun onEvent(event: QuickViewEvent) {
        val viewData = event.viewData
        if (viewData is SearchResult2) {
            ViewFinder.trackSearchResult(
                analyticsTracker = analytics as AnalyticsTracker,
                searchSessionId = viewData.searchSessionId,
                searchModule = viewData.searchModuleAnalyticsId,
                searchResultAnalyticsId = viewData.searchItemAnalyticsId,
                searchResultPosition = viewData.searchItemPosition
            )
        }
    }
}
