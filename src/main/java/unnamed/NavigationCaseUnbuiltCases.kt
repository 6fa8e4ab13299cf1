package unnamed

import com.solvirel.domain.entities.NavigationDestinations
import kotlin.coroutines.cancellation.CancellationException

// Unbuilt cases (decision 36): caseId 1 (CaseToHandleSettingsDeleteAccount) and caseId 4 (CaseToNavigateSubscribeModal) of NavigationCase, moved word for word; no file calls their constructors (AppComponent builds caseId 3, ModelFactory 0, ProductViewModel 2).
class NavigationCaseUnbuiltCases : BaseUseCase {

    val caseId: Int
    val host: Repository
    val navigator: Navigator
    val analytics: AnalyticsTracker5

    override val useCaseName: String

    override val fallbackResult: Unit = Unit

    constructor(host: Repository, navigator: Navigator, logger: Logger, analytics: AnalyticsTracker5) : super(logger) {
        caseId = 1
        this.host = host
        this.navigator = navigator
        this.analytics = analytics
        useCaseName = "CaseToHandleSettingsDeleteAccount"
    }

    constructor(navigator: Navigator, host: Repository, analytics: AnalyticsTracker5, logger: Logger) : super(logger) {
        caseId = 4
        this.navigator = navigator
        this.host = host
        this.analytics = analytics
        useCaseName = "CaseToNavigateSubscribeModal"
    }

    override suspend fun handleRequest(request: Any?): Any? {
        return when (caseId) {
            else -> openSubscribeModal(request as PromoClickInput)
        }
    }

    suspend fun runCase() {
        when (caseId) {
            1 -> {
                try {
                    analytics.logEvent("DELETE_ACCOUNT_TAPPED")
                    val membership = host.membership()
                    // With no membership, nothing is logged beyond the tap and no dialog is shown.
                    if (membership == null) return

                    // Accounts with a running or paused subscription get an alert instead of the delete flow
                    when (membership.status.ordinal) {
                        0, 1, 9, 12 -> {
                            analytics.logEvent("CANCEL_SUBSCRIPTION_ALERT_VIEWED")
                            val dialog = NavigationDestinations.AlertDialog(
                                host.localizedString("ACTIVE_SUBSCRIPTION_ERROR_TITLE"),
                                host.localizedString("ACTIVE_SUBSCRIPTION_ERROR_MESSAGE"),
                                host.localizedString("DIALOG_CLOSE"),
                                HistoryBackMode.NONE
                            )
                            navigator.navigate(dialog)
                        }
                        2 -> {
                            analytics.logEvent("CANCEL_SUBSCRIPTION_ALERT_VIEWED")
                            val pausedDialog = NavigationDestinations.AlertDialog(
                                host.localizedString("PAUSED_SUBSCRIPTION_ERROR_TITLE"),
                                host.localizedString("PAUSED_SUBSCRIPTION_ERROR_MESSAGE"),
                                host.localizedString("DIALOG_CLOSE"),
                                HistoryBackMode.NONE
                            )
                            navigator.navigate(pausedDialog)
                        }
                        // These statuses read membership.endDate with !!, so a null end date
                        // throws NullPointerException here. The ApiException catch below does not
                        // catch that.
                        3, 4, 7 -> {
                            analytics.logEvent("SUBSCRIPTION_ACTIVE_ALERT_VIEWED")
                            val endingDialog = NavigationDestinations.AlertDialog(
                                host.localizedString("ACTIVE_ENDING_SUBSCRIPTION_ERROR_TITLE"),
                                host.localizedString("ACTIVE_ENDING_SUBSCRIPTION_ERROR_MESSAGE", DateUtils.formatDate(membership.endDate!!)),
                                host.localizedString("DIALOG_CLOSE"),
                                HistoryBackMode.NONE
                            )
                            navigator.navigate(endingDialog)
                        }
                        // Only these statuses reach the delete flow. The modal event is logged
                        // after the navigation call.
                        5, 6, 8, 10, 11 -> {
                            navigator.navigate(NavigationDestinations.DeleteAccount)
                            analytics.logEvent("DELETE_ACCOUNT_MODAL_VIEWED")
                        }
                        else -> throw AppRuntimeException(0)
                    }
                } catch (e: ApiException) {
                    if (e.error?.isHandled != true) {
                        logger.logError(e, useCaseName, "Unexpected error delete account click")
                    }
                }
            }
        }
    }

    suspend fun openSubscribeModal(promo: PromoClickInput) {
        try {
            val logged = host.isLoggedIn()
            // When there is no promotion or resubscribe mode, the defaults "none" and
            // SubscriptionPromoState.NONE go into the click parameters.
            val brand = host.currentPromotion()?.name ?: "none"
            val status = host.resubscribeMode() ?: SubscriptionPromoState.NONE
            val parameters = StringBuilderUtils.promoClickParameters(logged, brand, status, PromoLocation.ACCOUNT_PAGE, PromoFormat.TEXT)
            analytics.logEvent("PROMO_CLICKED", parameters)
            // The flow source is set before navigating so the modal opens with PROMO recorded.
            host.accountFlowSource = AccountFlowSource.PROMO
            val destination = NavigationDestinations.AccountFlowModal(AppScreen.ACCOUNT_SETTINGS)
            navigator.navigate(destination)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Handled ApiExceptions are dropped silently. Every other exception is logged.
            if (e is ApiException && e.error?.isHandled == true) {
                return
            }
            logger.logError(e, useCaseName, "Failed to navigate to Subscribe Modal - ${e.message}")
        }
    }
}
