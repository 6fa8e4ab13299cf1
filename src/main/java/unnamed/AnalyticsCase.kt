/*
 * Logs analytics events for promo modules, onboarding page navigation and flow events. Each
 * instance is bound to one case number, which handleRequest uses to cast the untyped request and
 * route it to a handler. The constructors fix that number and the name used in log messages. The
 * constructor that takes an Int names cases 2 and 3 and gives any other number the dismiss-dialog
 * name; the two three-argument forms differ only in parameter order and pick case 1 or 4. Each
 * handler reads from the repository cast to AccountRepository, sends an event through the tracker,
 * and catches ApiException so it logs rather than rethrows.
 */
package unnamed

import java.util.concurrent.CancellationException

// One class serves several analytics cases; caseType selects the handler.
class AnalyticsCase private constructor(
    private val viewModel: Repository,
    private val analytics: AnalyticsTracker5,
    logger: Logger,
    private val caseType: Int,
    private val caseName: String,
) : BaseUseCase(logger) {
    constructor(viewModel: Repository, analytics: AnalyticsTracker5, logger: Logger, caseType: Int) : this(
        viewModel,
        analytics,
        logger,
        caseType,
        when (caseType) {
            2 -> "CasePromoModuleClosedImpl"
            3 -> "CasePromoModuleViewedImpl"
            else -> "CaseOnDismissSubscriptionPurchaseConfirmationDialogImpl"
        },
    )

    constructor(logger: Logger, viewModel: Repository, analytics: AnalyticsTracker5) :
        this(viewModel, analytics, logger, 1, "CaseOnNavigateToSubscriberOnboardingPageImpl")

    constructor(viewModel: Repository, logger: Logger, analytics: AnalyticsTracker5) :
        this(viewModel, analytics, logger, 4, "CaseToLogFlowEvent")

    /**
     * A request of the wrong type throws ClassCastException here, before any handler's try block,
     * because those blocks only catch ApiException.
     */
    override suspend fun handleRequest(request: Any?): Unit = when (this.caseType) {
        3 -> this.postPromoModuleViewed(request as PromoKey)
        2 -> this.postPromoModuleClosed(request as PromoKey)
        1 -> this.handleNavigate(request as PageChange)
        else -> this.handleLogFlow(request as NavigationEventRequest)
    }

    /**
     * The item state is updated before the event is sent, so an ApiException from updateItemState
     * skips the event; the warning shows the whole promo key through its string form.
     */
    public suspend fun postPromoModuleClosed(promo: PromoKey) {
        try {
            (this.viewModel as AccountRepository).updateItemState(promo.promoId)
            this.analytics.logEvent("DYNAMIC_BANNER_CLICKED", mapOf(
                "app_source" to (this.viewModel as AccountRepository).appSource,
                "promo_type" to promo.promoType,
                "action" to "closed"
            ))
        } catch (e: ApiException) {
            val logger = this.logger as Logger
            val caseName = this.caseName
            logger.logWarningWithCause(e, caseName, "Error posting promo module with id $promo as closed")
        }
    }

    /**
     * The order is the reverse of the closed case: the viewed event is sent first and the item
     * deleted after, so a failed delete still leaves the event logged.
     */
    public suspend fun postPromoModuleViewed(promo: PromoKey) {
        try {
            val repo = this.viewModel as AccountRepository
            this.analytics.logEvent("DYNAMIC_BANNER_CTA_VIEWED", mapOf(
                "app_source" to repo.appSource,
                "promo_type" to promo.promoType
            ))
            repo.deleteItem(promo.promoId)
        } catch (e: ApiException) {
            val logger = this.logger as Logger
            val caseName = this.caseName
            logger.logWarningWithCause(e, caseName, "Error posting promo module with promo id $promo as viewed")
        }
    }

    private suspend fun handleNavigate(pageChange: PageChange) {
        try {
            val subInfo = (this.viewModel as AccountRepository).currentMembership()?.currentPlan
            val type: SubscriptionPageVariant
            // A null membership and a membership with no current plan both count as a new
            // subscriber.
            if (subInfo == null) {
                type = SubscriptionPageVariant.NEW_SUBSCRIBER_TO_V2_PLAN
            } else {
                type = SubscriptionPageVariant.SUBSCRIBER_UPGRADED_FROM_LEGACY_TO_V2_PLAN
            }

            val previousPageIndex = pageChange.previousPageIndex
            val currentPageIndex = pageChange.currentPageIndex

            var nav_button: String? = null
            // The event reports the 1-based page being left. Moving from index 0 to 1 logs cta
            // "next" with page_number 1, moving from 2 to 1 logs "back" with page_number 3, and
            // equal indices log nothing.
            if (previousPageIndex < currentPageIndex) {
                nav_button = "next"
            } else if (previousPageIndex > currentPageIndex) {
                nav_button = "back"
            }

            if (nav_button != null) {
                this.analytics.logEvent("BUTTON_CLICK",
                    mapOf(
                        "type" to "onboarding", "cta" to nav_button,
                        "page" to "onboarding", "page_variation" to type.pageVariant,
                        "page_number" to previousPageIndex + 1))
            }
        } catch (e: ApiException) {
            val logger = this.logger as Logger
            val caseName = this.caseName
            val page = pageChange.currentPageIndex
            logger.logError(e, caseName, "Failure to handle analytics when the user navigate to onboarding page $page")
        }
    }

    private suspend fun handleLogFlow(event: NavigationEventRequest) {
        try {
            // No event is sent when there is no user account.
            val userAccount = (this.viewModel as AccountRepository).getUserAccount()
            if (userAccount != null) {
                val promoState = userAccount.promoState
                val flowData = event.flowData
                val trustedFlowData: Map<String, Any?>
                // With flow data, the properties are built from it plus the session value, the
                // promo state and the free-trial flag; without it the event is still logged, with
                // empty properties.
                if (flowData != null) {
                    trustedFlowData = AnalyticsMapper.buildFlowProperties(
                        flowData,
                        (this.viewModel as AccountRepository).getSessionValue(),
                        promoState, userAccount.freeTrial
                    )
                } else {
                    trustedFlowData = emptyMap()
                }
                this.analytics.logEvent(event.eventName, trustedFlowData)
            }
        } catch (e: ApiException) {
            // Network errors are dropped silently; any other failure logs the exception's cause
            // rather than the exception itself.
            if (e.error?.isNetworkError == true) {
                return
            } else {
                val logger = this.logger as Logger
                val caseName = this.caseName
                logger.logError(e.cause, caseName, "Not able to log analytics due to problems with account sub info.")
            }
        }
    }

    /**
     * The fallback is Unit, matching the Unit that handleRequest returns.
     */
    override val fallbackResult: Any? get() = Unit

    override val useCaseName: String get() = this.caseName
}
