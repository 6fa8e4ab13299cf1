package unnamed

import com.solvirel.app.home.HomeFragment

/**
 * A callback that takes one value; kind picks the body and the type of target. The tree builds
 * kind 13 only (HomeFragmentSuspendLambda): target is the home feed's HomeFragment and each value
 * is the embedded message placement's PlacementUiState. A loaded placement puts the embedded
 * message row at the top of the feed; none takes the row away.
 */
class SelectorLambda(
    private val kind: Int,
    private val target: Any?,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            13 -> {
                val fragment = target as HomeFragment
                val state = value as PlacementUiState
                val homeScreenController = fragment.homeScreenController
                if (state.placement != null) {
                    homeScreenController.insertHeaderRow(CarouselData.HomeModuleType.client_embedded_message)
                } else {
                    homeScreenController.setHeaderRow(CarouselData.HomeModuleType.client_embedded_message, null)
                }
            }
            else -> ErrorReporter.unreachable()
        }
    }
}
