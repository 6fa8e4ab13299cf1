package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launch blocks built as SuspendTask3(first, second, third, completion, kind). Kind 13 is an interactive
 * placement's second call to action (PlacementViewModel.onAction(SecondaryAction)): its link is opened
 * through the view model's navigator case, as the first call to action's is (ContentImpressionHelper).
 * Kinds 11 and 12 (the drag gestures of the kept-out DraggableNode) are in no built file.
 */
class SuspendTask3(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            13 -> UseCaseRunner.execute((second as PlacementViewModel).mainDispatcher, (third as SecondaryAction).deeplink)
            else -> ErrorReporter.unreachable()
        }
    }
}
