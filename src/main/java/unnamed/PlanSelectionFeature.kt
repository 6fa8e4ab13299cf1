package unnamed

import java.io.Serializable

// This file holds part of the class PlanSelectionFeature. This part builds the plan-selection
// page contents for the legacy, trial and resubscribe flows, and maps order states to
// cancellation plans.
// Used here, declared in other parts:
//   fun percentDifference(first: Float, second: Float, firstCount: Int, secondCount: Int): Int
//   fun findDeluxePlan(list: List<PaymentPlanEntity>): PaymentPlanEntity
//   fun findStandardPlan(list: List<PaymentPlanEntity>): PaymentPlanEntity
//   fun findFirstPositiveCount(list: List<PaymentPlanEntity>): Int
//   suspend fun buildPaywallItems(list: List<PaymentPlanEntity>, doc: Document?, trialType: TrialType, trialer: Boolean): Serializable
//   suspend fun buildCheckoutState(list: List<PaymentPlanEntity>, doc: Document?, trialType: TrialType): Serializable
//   fun resolveTrialerType(orderInfo: PaymentOrderInfo, trialer: Boolean): CancellationPlan
//   suspend fun loadDocument(plan: PaymentPlanEntity): Money
//   fun buildPaywallContent(plan: CancellationPlan, dueDate: Long, billMethod: BillMethod?): ManageSubscriptionViewState
class PlanSelectionFeature(
    @JvmField val repository: Any,
    @JvmField val analytics: Any,
    @JvmField val orderInfoProvider: Any
) : BaseFeature() {

    // buildLegacyPlansTransition and buildPlansTransition moved word for word to AudioPlayerSink, the plan
    // list's googlePlayTransitionPlans / legacyTransitionPlans (case 26, which ProductViewModel builds; same arguments).

    /**
     * Chooses between the trial paywall and the resubscribe checkout, logging a page view for the
     * one chosen.
     */
    suspend fun selectPlanPage(
        planList: List<PaymentPlanEntity>,
        doc: Document?,
        trialType: TrialType
    ): Serializable {
        val accountRepository = repository as Repository as AccountRepository

        val accountInfo = accountRepository.getAccountInfo()
        // A null accountInfo counts as web checkout turned off.
        val isWebCheckoutEnabled = accountInfo?.webCheckoutEnabled == true

        // The count is read from the source that matches the checkout channel; zero or less leads
        // to the resubscribe checkout instead of the paywall.
        val shouldShowPaywall = if (isWebCheckoutEnabled) {
            accountRepository.getWebSourceCount() > 0
        } else {
            accountRepository.getGooglePlayAmount() > 0
        }

        val tracker = analytics as AnalyticsTracker

        // Each branch sends its own PAGE_VIEW first, with a page_variation that matches the
        // content it returns.
        return if (shouldShowPaywall) {
            val pageViewParams = MapUtils.mapOf(
                Pair("page", "plan_selection"),
                Pair("page_variation", "trial"),
                Pair("doc_id", doc?.id)
            )
            val params = LinkedHashMap<Any?, Any?>()
            // keep only the parameters that have a value
            for (entry in pageViewParams.entries) {
                if (entry.value != null) {
                    params[entry.key] = entry.value
                }
            }
            AnalyticsEvents.track(tracker, "PAGE_VIEW", params, false, null, 28)
            // isWebCheckoutEnabled is passed as the trialer flag.
            buildPaywallItems(planList, doc, trialType, isWebCheckoutEnabled)
        } else {
            val pageViewParams = MapUtils.mapOf(
                Pair("page", "plan_selection"),
                Pair("page_variation", "resubscribe"),
                Pair("doc_id", doc?.id)
            )
            val params = LinkedHashMap<Any?, Any?>()
            // keep only the parameters that have a value
            for (entry in pageViewParams.entries) {
                if (entry.value != null) {
                    params[entry.key] = entry.value
                }
            }
            AnalyticsEvents.track(tracker, "PAGE_VIEW", params, false, null, 28)
            buildCheckoutState(planList, doc, trialType)
        }
    }

    /**
     * Maps an order's state and bill method to a cancellation plan and the content built for it.
     */
    fun mapOrderState(orderInfo: PaymentOrderInfo, isGoogleApkPackage: Boolean): Pair<ManageSubscriptionViewState, CancellationPlan> {
        val orderState = orderInfo.status
        val billMethod = orderInfo.billMethod
        val nextPaymentDue = orderInfo.nextPaymentDue

        // This when is an expression, so it must cover every OrderState; a new state stops
        // compiling until it is placed in a branch.
        return when (orderState) {
            OrderState.ACTIVE, OrderState.AWAITING_BIN_VALIDATION, OrderState.AWAITING_PAYMENT, OrderState.AWAITING_PAYMENT_AND_CANCELLED,
            OrderState.FRAUD_REVIEW, OrderState.PAYMENT_PROCESSING -> {
                // Every BillMethod must also map to a plan here, since billMethod is matched
                // without an else branch.
                val cancellationPlan = when (billMethod) {
                    BillMethod.ADYEN, BillMethod.APPMIXER, BillMethod.BITCOIN, BillMethod.CREDITS, BillMethod.GIFT_CODE,
                    BillMethod.CREDIT_CARD, BillMethod.UNKNOWN -> {
                        // Only these billing methods split on isGoogleApkPackage; the others give
                        // the same plan either way.
                        if (isGoogleApkPackage) {
                            CancellationPlan.PAYING_SUB_ADYEN_BILLING_GOOGLE_APK
                        } else {
                            CancellationPlan.PAYING_SUB_ADYEN_BILLING
                        }
                    }
                    BillMethod.APPLE -> CancellationPlan.PAYING_SUB_ITUNES_BILLING
                    BillMethod.GOOGLE_PLAY -> CancellationPlan.PAYING_SUB_GOOGLE_PLAY_BILLING
                    // These two methods give NO_CANCELLATION even when the order is active.
                    BillMethod.MOOLAH, BillMethod.THUNDERCLAP_FEATURE_COMPLEMENTARY -> CancellationPlan.NO_CANCELLATION
                }

                // Active states pass a zero due date and no bill method; only EXPIRED passes real
                // values.
                buildPaywallContent(cancellationPlan, 0L, null) to cancellationPlan
            }
            OrderState.EXPIRED -> {
                // An expired order must carry nextPaymentDue; without it the whole mapping throws
                // instead of building content with no due date.
                val dueDate = nextPaymentDue ?: throw Exception("nextPaymentDue is null for OrderState $orderState")
                val cancellationPlan = resolveTrialerType(orderInfo, isGoogleApkPackage)

                // The paired plan and the content both come from resolveTrialerType with the same
                // two arguments, so they name the same cancellation plan.
                buildPaywallContent(resolveTrialerType(orderInfo, isGoogleApkPackage), dueDate, billMethod) to cancellationPlan
            }
            // These states always map to NO_CANCELLATION, whatever the bill method.
            OrderState.CANCELLED, OrderState.COMPLEMENTARY, OrderState.FREE, OrderState.REFUNDED -> {
                val tcCancellationPlan = CancellationPlan.NO_CANCELLATION

                buildPaywallContent(tcCancellationPlan, 0L, null) to tcCancellationPlan
            }
        }
    }

}
