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
    /**
     * Types 1 and 4 come from the other constructors; 0 and any value other than 2 or 3 get the
     * dismiss-dialog name.
     */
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
     * The request must be the type this caseType expects, or the cast throws ClassCastException.
     * Any caseType outside 0 to 3 goes to handleLogFlow.
     */
    override suspend fun handleRequest(request: Any?): Unit = when (this.caseType) {
        3 -> this.postPromoModuleViewed(request as CasePromoViewedEvent)
        2 -> this.postPromoModuleClosed(request as PromoKey)
        1 -> this.handleNavigate(request as PageChange)
        0 -> this.handleDismiss(request as ModalActionEvent)
        else -> this.handleLogFlow(request as AnalyticsEventData)
    }

    private suspend fun handleDismiss(event: ModalActionEvent) {
        try {
            val user = (this.viewModel as AccountRepository).currentAccount()
                ?: throw IllegalStateException("No plan selected for subscribing")
            val currentSubscription = user.membershipInfo
            // Plans from both lists are searched with duplicates removed, and the first id match
            // wins. A missing account or plan throws here and is logged as an error below.
            val selectedPlan = (user.subscriptionPlans + user.additionalPlans).distinct().firstOrNull { it.id == event.planId }
                ?: throw IllegalStateException("No plan selected for subscribing")

            // The downgrade check runs first, so a downgrade never logs the legacy-transition
            // event. A null plan level counts as 0.
            if (MembershipPlan.isDowngrade(currentSubscription.planType, selectedPlan, user.currentPlanLevel ?: 0)) {
                val cta_button_value: Any?
                when (event.dismissAction.ordinal) {
                    0 -> cta_button_value = "keep_subscription"
                    1 -> cta_button_value = "close_modal"
                    else -> throw NoWhenBranchMatchedException()
                }
                // A docId of -1 means no document and is sent as null.
                var doc_id_value: Any?
                if (event.docId != -1) {
                    doc_id_value = event.docId
                } else {
                    doc_id_value = null
                }

                this.analytics.logEvent(
                    "MODAL_ACTION",
                    mapOf(
                        "action" to "click", "modal_type" to "switch_plan",
                        "type" to "close", "cta" to cta_button_value,
                        "page" to "plan_selection", "page_variation" to "downgrade",
                        "doc_id" to doc_id_value
                    )
                )
                // Each dismissal logs exactly one MODAL_ACTION event, so each branch returns after
                // logging.
                return
            } else if (currentSubscription.currentPlan?.planType == PlanType.LEGACY
                && user.plansEligibility == LegacyPlansFlag.PLANS_V2
            ) {
                val modal_type_value: Any?
                if (selectedPlan.planType == PlanType.PLUS_V2) {
                    modal_type_value = ModalType.MANUAL_TRANSITION_PLUS
                } else {
                    modal_type_value = ModalType.MANUAL_TRANSITION_STANDARD
                }

                val type_value: Any?
                when (event.dismissAction.ordinal) {
                    0 -> type_value = "cancel"
                    1 -> type_value = "close"
                    else -> throw NoWhenBranchMatchedException()
                }

                val cta_button_value: Any?
                when (event.dismissAction.ordinal) {
                    0 -> cta_button_value = "cancel"
                    1 -> cta_button_value = "close_modal"
                    else -> throw NoWhenBranchMatchedException()
                }

                this.analytics.logEvent(
                    "MODAL_ACTION",
                    mapOf(
                        "action" to "click", "modal_type" to modal_type_value,
                        "type" to type_value, "cta" to cta_button_value
                    )
                )
                return
            }

            val cta_button_value: Any?
            when (event.dismissAction.ordinal) {
                0 -> cta_button_value = "cancel"
                1 -> cta_button_value = "close_modal"
                else -> throw NoWhenBranchMatchedException()
            }

            val trialDaysCount = selectedPlan.trialDaysCount
            val page_variation_value: String
            // Any positive trial length gives "trial"; zero or less gives "resubscribe".
            if (trialDaysCount > 0) {
                page_variation_value = "trial"
            } else {
                page_variation_value = "resubscribe"
            }

            var doc_id_value: Any?
            if (event.docId != -1) {
                doc_id_value = event.docId
            } else {
                doc_id_value = null
            }

            this.analytics.logEvent(
                "MODAL_ACTION",
                mapOf(
                    "action" to "click", "modal_type" to "plus_catalog_only",
                    "type" to "close", "cta" to cta_button_value,
                    "page" to "plan_selection", "page_variation" to page_variation_value,
                    "doc_id" to doc_id_value
                )
            )
        } catch (ex: CancellationException) {
            // Cancellation is rethrown so the general handler below never swallows coroutine
            // cancellation.
            throw ex
        } catch (e: Exception) {
            // Retryable API failures are only warnings; every other failure is logged as an error.
            // Nothing is rethrown.
            if (e is ApiException && e.error?.isNetworkError == true) {
                val logger = this.logger as Logger
                val caseName = this.caseName
                logger.logWarningWithCause(e, caseName, "Failure handling dismissing subscription purchase confirmation dialog")
                return
            }

            val logger = this.logger as Logger
            val caseName = this.caseName
            logger.logError(e, caseName, "Failure handling dismissing subscription purchase confirmation dialog")
        }
    }

    public suspend fun postPromoModuleClosed(promo: PromoKey) {
        try {
            (this.viewModel as AccountRepository).updateItemState(promo.promoId)
            this.analytics.logEvent("DYNAMIC_BANNER_CLICKED", mapOf(
                "app_source" to (this.viewModel as AccountRepository).appInfo.source,
                "promo_type" to promo.promoType,
                "action" to "closed"
            ))
        } catch (e: ApiException) {
            val logger = this.logger as Logger
            val caseName = this.caseName
            logger.logWarningWithCause(e, caseName, "Error posting promo module with id $promo as closed")
        }
    }

    public suspend fun postPromoModuleViewed(promo: CasePromoViewedEvent) {
        try {
            val repo = this.viewModel as AccountRepository
            this.analytics.logEvent("DYNAMIC_BANNER_CTA_VIEWED", mapOf(
                "app_source" to repo.appInfo.source,
                "promo_type" to promo.promoType
            ))
            // The viewed event is already sent when the delete runs, so a failed delete still
            // leaves the event logged.
            repo.deleteItem(promo.promoId)
        } catch (e: ApiException) {
            val logger = this.logger as Logger
            val caseName = this.caseName
            logger.logWarningWithCause(e, caseName, "Error posting promo module with promo id $promo as viewed")
        }
    }

    private suspend fun handleNavigate(pageChange: PageChange) {
        try {
            val subInfo = (this.viewModel as AccountRepository).cursor?.plan
            val type: SubscriptionPageVariant
            // No plan on the cursor means a new subscriber.
            if (subInfo == null) {
                type = SubscriptionPageVariant.NEW_SUBSCRIBER_TO_V2_PLAN
            } else {
                type = SubscriptionPageVariant.SUBSCRIBER_UPGRADED_FROM_LEGACY_TO_V2_PLAN
            }

            val previousPageIndex = pageChange.previousPageIndex
            val currentPageIndex = pageChange.currentPageIndex

            var nav_button: String? = null
            // Equal indices log nothing. page_number is the 1-based previous page, so moving from
            // index 0 to 1 logs "next" with page_number 1.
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

    private suspend fun handleLogFlow(event: AnalyticsEventData) {
        try {
            val userAccount = (this.viewModel as AccountRepository).getUserAccount()
            // Without an account no event is logged.
            if (userAccount != null) {
                val promoState = userAccount.promoState
                val flowData = event.flowData
                val trustedFlowData: Map<String, Any?>
                if (flowData != null) {
                    trustedFlowData = AnalyticsMapper.buildFlowProperties(
                        flowData,
                        (this.viewModel as AccountRepository).getSessionValue(),
                        promoState, userAccount.freeTrial
                    )
                } else {
                    // An event without flow data is still logged, with no properties.
                    trustedFlowData = emptyMap()
                }
                this.analytics.logEvent(event.eventName, trustedFlowData)
            }
        } catch (e: ApiException) {
            // Retryable failures are dropped silently. Others are logged with the exception's
            // cause, not the exception itself.
            if (e.error?.isNetworkError == true) {
                return
            } else {
                val logger = this.logger as Logger
                val caseName = this.caseName
                logger.logError(e.cause, caseName, "Not able to log analytics due to problems with account sub info.")
            }
        }
    }

    override val fallbackResult: Any? get() = Unit

    override val useCaseName: String get() = this.caseName
}
