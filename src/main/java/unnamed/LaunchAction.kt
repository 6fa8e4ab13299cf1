package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The work PageViewTracker2.loadItems launches ([kind] 25): reports the tapped [item] of a page
 * view as a module recommendation click (UseCaseHandler case 0, CaseToNavigateToModuleRecommendation,
 * the tracker's use case handler), referenced by its analytics label.
 */
class LaunchAction(
    val host: PageViewTracker2,
    val viewModel: PageViewModel,
    val item: Labeled,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val referenceId = item.label()
        val recommended = object : RecommendationItem {
            override val referenceId: String? = referenceId
        }
        val click = ModuleRecommendationClick(recommended, host.getPageViewUUID().toString())
        UseCaseRunner.execute(viewModel.tracker().useCaseHandler, click)
    }
}
