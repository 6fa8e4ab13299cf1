/*
 * Two use cases each turn a request into a navigation outcome, extending BaseCase with a log tag
 * and a default result. The audio player case loads the document's thumbnail, builds an
 * AudioPlayer3 request from the params and the thumbnail title, then sends it through the tracker
 * if the thumbnail has a brand, or through the navigator otherwise. The unpause case logs a
 * promo-click event, loads promo info and maps the loaded state to an outcome. Both rethrow
 * CancellationException so coroutine cancellation propagates, and turn other failures into
 * NotNavigated, skipping the log for network errors.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations.AlertDialog
import com.solvirel.domain.entities.NavigationDestinations.AudioPlayer3
import java.util.concurrent.CancellationException

/**
 * Use case to show the audio player.
 *
 * @property navigator audio player navigator.
 * @property analytics navigator used when the document has a brand.
 */
internal class CaseToNavigateToAudioPlayer(
    private val account: AccountRepository,
    private val navigator: Navigator,
    private val analytics: NavigationEventsTracker,
    logger: Logger,
) : BaseCase<PlaybackParams, NavigationOutcome>(logger) {

    override val logTag = "CaseToNavigateToAudioPlayer"
    override val defaultResult = NavigationOutcome.NotNavigated

    override suspend fun navigateToAudioPlayer(params: PlaybackParams): NavigationOutcome =
        try {
            val id = params.docId
            // A failed load throws here and is caught below, so no navigation is attempted.
            val thumbnail = account.loadThumbnail(id)
            val audioPlayerRequest = AudioPlayer3(
                id,
                params.referrer,
                params.startOffset,
                params.isAutoPlay,
                params.isAudiobook,
                thumbnail.metadata.title
            )
            val brand = thumbnail.brand
            // A branded document goes through the tracker, and a referrer with no matching target
            // falls back to UNKNOWN; an unbranded one uses the navigator with the account's cache
            // writer.
            val navigationResult = when (brand) {
                null -> {
                    navigator.show(audioPlayerRequest, account.cacheWriter)
                }
                else -> {
                    analytics.navigateTo(
                        request = audioPlayerRequest,
                        brand = brand,
                        navigationTarget = NavigationTarget.toNavigationTarget(params.referrer) ?: NavigationTarget.UNKNOWN
                    )
                }
            }
            if (navigationResult) {
                NavigationOutcome.Navigated
            } else {
                NavigationOutcome.NotNavigated
            }
        } catch (e: ApiException) {
            // log all non-retryable API exceptions
            if (e.error?.isNetworkError != true) {
                logger.log(logTag, "Failed to navigate to audio player")
            }
            NavigationOutcome.NotNavigated
        } catch (exception: CancellationException) {
            // Rethrown so that cancelling the caller is not swallowed and reported as
            // NotNavigated.
            throw exception
        } catch (e: Exception) {
            // Any other exception is logged with its message, whatever its kind.
            logger.log(logTag, "Failed to navigate to audio player - " + e.message)
            NavigationOutcome.NotNavigated
        }
}

/**
 * Implementation of use case to open the unpause subscription
 *
 * @property navigator unpause subscription navigator.
 * @property analytics an analytics logger.
 */
internal class CaseToNavigateToUnpauseSubscription(
    private val navigator: Navigator,
    private val account: AccountRepository,
    private val analytics: Analytics,
    logger: Logger
) : BaseCase<UnpauseSubscriptionRequest, UnpauseSubscriptionOutcome>(logger) {

    override val logTag = "CaseToOpenUnpauseSubscription"
    override val defaultResult = UnpauseSubscriptionOutcome.NotNavigated

    override suspend fun navigateToUnpauseSubscription(request: UnpauseSubscriptionRequest): UnpauseSubscriptionOutcome = with(navigator) {
        try {
            val isPro = account.isReady
            // Missing values fall back to "none" and SignUpMethods.NONE, so the event always has
            // every parameter.
            val reason = account.userAccount?.resubscribeReason ?: "none"
            val signUpMethods = account.currentAccount ?: SignUpMethods.NONE
            // The click is logged before the promo is loaded, so it is recorded even when loading
            // later fails.
            analytics.logEvent(
                "PROMO_CLICKED",
                buildEventParams(
                    isPro,
                    reason,
                    signUpMethods,
                    request.promoSource,
                    request.promoLocation
                )
            )
            val promoInfoResult = account.loadPromo()
            val unpauseSubscriptionArgs = UnpauseSubscriptionCoroutine()
            val result = loadUnpauseState(account, promoInfoResult, unpauseSubscriptionArgs)

            // The when covers all three statuses; each unsupported result creates a new
            // UnsupportedPaymentMethod.
            when (result) {
                ResultStatus.Success -> UnpauseSubscriptionOutcome.Navigated
                ResultStatus.Blocked -> UnpauseSubscriptionOutcome.NotNavigated
                ResultStatus.UnsupportedPm -> UnpauseSubscriptionOutcome.UnsupportedPaymentMethod()
            }
        } catch (exception: CancellationException) {
            throw exception
        } catch (e: Exception) {
            // log all exceptions except retryable API exceptions
            if ((e as? ApiException)?.error?.isNetworkError != true) {
                logger.log(e, logTag, "Failed to navigate to unpause subscription - ${e.message}")
            }
            // Every caught failure shows the unavailable dialog before returning NotNavigated.
            navigator.openUnpauseSubscriptionUnavailable(AlertDialog())
            UnpauseSubscriptionOutcome.NotNavigated
        }
    }
}
