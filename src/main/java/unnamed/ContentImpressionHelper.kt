package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The tap on the embedded message placement's call to action (PlacementViewModel.onAction(OnCtaTapped),
 * kind 14): the placement is already marked handled; the CTA's deep link is opened through the view
 * model's navigator case (mainDispatcher, DeeplinkNavigationCoroutine's navigator form).
 */
class ContentImpressionHelper(
    val viewModel: PlacementViewModel,
    val placement: GeneralUtils,
    val action: OnCtaTapped,
    completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            14 -> UseCaseRunner.execute(viewModel.mainDispatcher, action.deeplink)
            else -> ErrorReporter.unreachable()
        }
    }
}
