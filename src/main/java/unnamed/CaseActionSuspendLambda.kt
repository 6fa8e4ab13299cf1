package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the suspend action selected by [it].
 */
suspend fun ViewModelLauncher.runCaseAction(it: Int) {
    // Cases 2 and above sync before navigating; 0 and 1 act without syncing.
    when (it) {
        0 -> {
            SuspendCaller.callSuspend(caseToHideManageSubscriptionDrawer, Unit)
        }
        // Kinds 1, 2 and the others (built by no file: ViewModelLauncher.launchSync builds kind 0)
        // stand word for word in CaseActionSuspendLambdaUnbuiltCases.
        else -> ErrorReporter.unreachable()
    }
}

/**
 * The suspend block ViewModelLauncher launches in its scope (launchSync builds kind 0, which hides
 * the manage-subscription drawer): runs [runCaseAction] for [kind] on [viewModel].
 */
class CaseActionSuspendLambda(
    private val viewModel: ViewModelLauncher,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.runCaseAction(kind)
    }
}
