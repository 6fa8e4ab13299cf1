package unnamed

import com.solvirel.domain.entities.NavigationDestinations
import java.util.concurrent.CancellationException

// Handles a tap on a promo: records the click, reads the account and membership state,
// runs the matching flow, and reports any failure through a dialog and the logger.
class DeeplinkNavigationCoroutine7(
    private val navigator: Navigator,
    private val logger: Logger,
    private val analytics: AnalyticsTracker,
    private val ppViewModel: PpViewModel,
    private val logTag: String,
) : BaseUseCase() {

    suspend fun onPromoClicked(promoBannerType: InputDescriptor): Any {
        return try {
            val isReady = ppViewModel.isReady()
            // A missing account or reason is sent as "none".
            val cancelReason = ppViewModel.getUserAccount()?.resubscribeReason ?: "none"
            val currentAccount = ppViewModel.getCurrentAccount() ?: SubscriptionPromoState.NONE
            val promoBannerParams = Preconditions2.buildParams(
                isReady,
                cancelReason,
                currentAccount,
                promoBannerType.kind,
                promoBannerType.display,
            )
            // The click is logged before awaiting membership, so it is recorded even if the flow
            // later fails.
            analytics.logEvent("PROMO_CLICKED", promoBannerParams)

            val membership = awaitMembership(ppViewModel)
            when (applyChanges(
                navigator,
                ppViewModel,
                membership,
                UnpauseSubscriptionCoroutine(this, null, 3),
            )) {
                ResultStatus.SUCCESS -> ContinueOutcome()
                ResultStatus.ERROR -> PromoFlowResult.DONE
                ResultStatus.CANCELED -> PromoFlowResult.PENDING
            }
        } catch (cancellationException: CancellationException) {
            // Rethrown so cancelling the coroutine propagates instead of being caught below, which
            // would show the error dialog and return DONE.
            throw cancellationException
        } catch (e: Exception) {
            // API errors whose info carries the flag are not reported to the logger
            val shouldTrackThisException =
                (e as? ApiException)?.error?.isNetworkError != true
            val message = "Failed to navigate to renew subscription - ${e.message}"

            if (shouldTrackThisException) {
                logger.logError(e, logTag, message)
            }

            // The dialog is shown for every failure, including ones kept out of the logger.
            navigator.showDialog(
                NavigationDestinations.AlertDialog(),
            )

            PromoFlowResult.DONE
        }
    }
}
