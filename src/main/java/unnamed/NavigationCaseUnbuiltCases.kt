package unnamed

import com.solvirel.domain.entities.NavigationDestinations
import kotlin.coroutines.cancellation.CancellationException

// Unbuilt cases: caseId 4 (CaseToNavigateSubscribeModal) of NavigationCase, moved word for word; no file calls its constructor (AppComponent builds caseId 3, ModelFactory 0, ProductViewModel 2; caseId 1, CaseToHandleSettingsDeleteAccount, is back in NavigationCase: the Account settings page's delete-account footer runs it).
class NavigationCaseUnbuiltCases : BaseUseCase {

    val caseId: Int
    val host: Repository
    val navigator: Navigator
    val analytics: AnalyticsTracker5

    override val useCaseName: String

    override val fallbackResult: Unit = Unit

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
