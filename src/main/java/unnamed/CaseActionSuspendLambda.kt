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
        1 -> SuspendCaller.callSuspend(caseToNavigateAuthenticateUrl, AuthenticateUrlInput)
        2 -> {
            launchSync()
            // Throws ClassCastException when the current state is not
            // ManageSubscriptionViewState2.
            if ((lock.currentState() as ManageSubscriptionViewState2).isTrialer) {
                SuspendCaller.callSuspend(
                    caseToShowCancelPayment,
                    CancelPaymentEntryPoint.MANAGE_SUBSCRIPTION_DRAWER_TRIALER,
                )
            } else {
                SuspendCaller.callSuspend(
                    caseToShowCancelPayment,
                    CancelPaymentEntryPoint.MANAGE_SUBSCRIPTION_DRAWER_RGU,
                )
            }
        }
        else -> {
            // Also handles negative values and anything above 2.
            launchSync()
            val supportUrl = UrlKey("https://support.example/hc")

            SuspendCaller.callSuspend(caseToNavigateSimpleUrl, supportUrl)
        }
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
