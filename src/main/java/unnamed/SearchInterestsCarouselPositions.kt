package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Reports the search interests carousel's visible positions ([SearchInterestsViewModel.items]) to
 * its page's view tracker, each as the interest's analytics id, as CarouselPositionCollector does
 * for the interests carousel. Kind 0 (launchAction) reads each position strictly, so a stale one
 * throws; any other kind (DispatchLambda3 8, after the positions change) logs and skips a position
 * past the module's interests. (The first commit's body, kept out in CarouselPositionCoroutine.kt
 * as a function, reads a document carousel's members, which this view model does not have.)
 */
class CarouselPositionCoroutine(
    private val viewModel: SearchInterestsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val interests = viewModel.module?.interests.orEmpty()
        for (position in viewModel.items) {
            val interest = if (kind == 0) interests[position as Int] else interests.getOrNull(position as Int)
            if (interest == null) {
                viewModel.logger.log(null, "SearchInterestsViewModel", "carousel position appears to be invalid: $position")
                continue
            }
            viewModel.host.refreshItems(object : Labeled {
                override fun label(): String? = interest.analyticsId
            })
        }
    }
}
