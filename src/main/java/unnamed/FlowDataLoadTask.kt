package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The subscribe modal's load on each start (SubscribeModalFragment, kind 24): the account flow's
 * data the modal was opened with (its eligible and selected plans) goes to the view model's
 * events, which the fragment binds (StateHandler kind 5). A modal opened without flow data posts
 * null, and the screen keeps its layout's texts.
 */
class FlowDataLoadTask(
    val model: SavedStateViewModel,
    val flowData: AccountFlowAnalyticsData?,
    val completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.events.value = flowData
    }
}
