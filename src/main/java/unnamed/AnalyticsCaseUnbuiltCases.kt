/*
 * Turns a dismissed subscription-confirmation modal into a single MODAL_ACTION click event. The
 * event takes one of three shapes: a downgrade, a manual transition from a legacy plan to the v2
 * plans, or the default plus_catalog_only shape. Coroutine cancellation passes through unchanged.
 * Every other failure, including the plan-lookup errors thrown below, is logged: as a warning when
 * it is a network ApiException, and as an error otherwise.
 */
package unnamed

import java.util.concurrent.CancellationException

/**
 * Unbuilt cases, kept out of every build like a twin: case type 0 of
 * unnamed/AnalyticsCase ("CaseOnDismissSubscriptionPurchaseConfirmationDialogImpl"), which no file
 * builds, moved here word for word from unnamed/AnalyticsCase.kt with the function only it calls.
 * The files that construct AnalyticsCase build types 1, 3 and 4, which stay there with type 2. A
 * case comes back when the job it holds is worked on and its constructor found.
 */
class AnalyticsCaseUnbuiltCases(
    private val viewModel: Repository,
    private val analytics: AnalyticsTracker5,
    logger: Logger,
    private val caseType: Int,
    private val caseName: String,
) : BaseUseCase(logger) {
    /**
     * Case types other than 0 do nothing and return Unit.
     */
    override suspend fun handleRequest(request: Any?): Unit = when (this.caseType) {
        0 -> this.handleDismiss(request as ModalActionEvent)
        else -> Unit
    }

    private suspend fun handleDismiss(event: ModalActionEvent) {
        try {
            // The repository must be an AccountRepository. When there is no current account, this
            // throws with the same "No plan selected" message as the plan lookup.
            val user = (this.viewModel as AccountRepository).currentAccount()
                ?: throw IllegalStateException("No plan selected for subscribing")
            val currentSubscription = user.membershipInfo
            // Looks in both plan lists, with duplicates removed, for the first plan whose id
            // matches the event's. If no plan matches, this throws, and the catch below logs it as
            // an error.
            val selectedPlan = (user.subscriptionPlans + user.additionalPlans).distinct().firstOrNull { it.id == event.planId }
                ?: throw IllegalStateException("No plan selected for subscribing")

            // A null currentPlanLevel is treated as level 0.
            if (MembershipPlan.isDowngrade(currentSubscription.planType, selectedPlan, user.currentPlanLevel ?: 0)) {
                val cta_button_value: Any?
                when (event.dismissAction.ordinal) {
                    0 -> cta_button_value = "keep_subscription"
                    1 -> cta_button_value = "close_modal"
                    else -> throw NoWhenBranchMatchedException()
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
                        "action" to "click", "modal_type" to "switch_plan",
                        "type" to "close", "cta" to cta_button_value,
                        "page" to "plan_selection", "page_variation" to "downgrade",
                        "doc_id" to doc_id_value
                    )
                )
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
            // A plan with, say, 7 trial days logs "trial". A plan with 0 trial days logs
            // "resubscribe".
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
            // Cancellation is rethrown so that the coroutine stops and the cancellation is not
            // logged as a failure.
            throw ex
        } catch (e: Exception) {
            // Network errors are expected during normal use, so they are logged only as a warning.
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
}
