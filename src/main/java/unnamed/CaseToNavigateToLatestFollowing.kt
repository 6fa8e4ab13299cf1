package unnamed

import com.solvirel.domain.entities.NavigationDestinations

/**
 * The following recents cell's tap (FollowingRecentsComponent, ClickDispatcher3 kind 24): opens
 * the latest-following page. The request lists the cell's followed document ids in cell order; the
 * page loads its own list, so they only name what was tapped. True when the page opened.
 */
class CaseToNavigateToLatestFollowing(
    private val navigator: Navigator,
    logger: Logger,
) : BaseUseCase(logger) {

    override val fallbackResult: Any? = false

    override val useCaseName: String = "CaseToNavigateToLatestFollowing"

    override suspend fun handleRequest(request: Any?): Any? {
        // Throws ClassCastException for any request other than a DocIdsFilter.
        request as DocIdsFilter
        return navigator.navigate(NavigationDestinations.LatestFollowingPage)
    }
}
