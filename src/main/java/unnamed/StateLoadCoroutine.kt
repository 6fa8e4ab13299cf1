package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The embedded message placement's reports (PlacementViewModel.onAction), as launch blocks: kind 1, the
 * loaded [placement] was shown (its impression, through the view model's analytics case); kind 0, it was
 * dismissed (through the placement's case, ioDispatcher).
 */
class StateLoadCoroutine(
    val viewModel: PlacementViewModel,
    val placement: GeneralUtils,
    completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> UseCaseRunner.execute(viewModel.ioDispatcher, placement)
            1 -> UseCaseRunner.execute(viewModel.analytics, placement)
            else -> ErrorReporter.unreachable()
        }
    }
}
