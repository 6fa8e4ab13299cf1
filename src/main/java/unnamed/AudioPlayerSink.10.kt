package unnamed

import com.solvirel.domain.entities.NavigationDestinations.EphemeralMessage

/**
 * Dependencies are typed as Any and cast at each use, so a wrong type fails with
 * ClassCastException only when the method that needs it runs.
 */
class AudioPlayerSink(
    val repository: Any,
    val navigator: Any,
    val analytics: Any,
    val logTag: String,
) : BaseUseCase() {

    /**
     * The message is shown only when unlimited content visibility is enabled.
     */
    suspend fun sendRedeemMessage(messageType: PaymentEvent) {
        try {
            // Only ApiException is caught, so a ClassCastException from these casts still
            // propagates.
            if ((repository as AccountRepository).isEnabled(ContentVisibility.VisibleUnlimitedContent)) {
                (navigator as Navigator).navigate(EphemeralMessage(messageType))
            }
        } catch (e: ApiException) {
            // The failure is logged and not rethrown, so the caller carries on and no message is
            // shown.
            Logger.logError(logTag, "Failure to display message after finishing redeeming document - message type $messageType")
        }
    }

    suspend fun buildPlanChangeItems(
        currentPlan: PaymentPlanEntity,
        switchablePlans: List<PaymentPlanEntity>,
    ): List<PlanSection> {
        (analytics as AnalyticsTracker).trackEvent(
            "PAGE_VIEW",
            mapOf("page" to "plan_selection", "page_variation" to "downgrade"),
        )
        // Apple and Google Play each get their own error; any other store value falls to the web
        // error.
        val transitionError = when (currentPlan.checkoutStore) {
            PaymentStore.APPLE -> TransitionError.CHANGE_PLANS_APPLE_CROSS_PAYMENT_ERROR
            PaymentStore.GOOGLE_PLAY -> TransitionError.CHANGE_PLANS_NO_PLAY_STORE_ERROR
            else -> TransitionError.CHANGE_PLANS_WEB_CROSS_PAYMENT_ERROR
        }
        // NoPlanSection fills the promo slot when no displayable promo exists, so the section list
        // keeps the same shape.
        val planSectionPromoSection = if (getDisplayablePlanPromoCount(switchablePlans) > 0) PlanPromoSection else NoPlanSection
        val targetPlan = getDowngradablePlan(switchablePlans)
        val unsubscribePlan = getUnsubscribePlan(switchablePlans)
        // Sections come out in this order: error, footer, summary, promo slot, features.
        return listOfNotNull(
            PlanErrorSection(transitionError),
            PlanFooterSection,
            PlanSectionSummary(
                if (unsubscribePlan == null) {
                    // With no unsubscribe plan, the summary holds two items: the current plan to
                    // cancel, then the notice for the target plan.
                    listOf(
                        PlanCancelSourceItem(
                            currentPlan.title,
                            currentPlan.productHandle,
                            "https://help.example/hc/articles/210129326",
                            "https://help.example/hc/articles/210129366",
                            getStorePrice(currentPlan).priceLabel,
                            currentPlan.recurrence,
                            currentPlan.planType,
                            currentPlan.unlocksAmountAtNextRenewal,
                        ),
                        PlanNoticeItem(
                            targetPlan.title,
                            targetPlan.productHandle,
                            "https://help.example/hc/articles/210129326",
                            "https://help.example/hc/articles/210129366",
                            getStorePrice(targetPlan).priceLabel,
                            targetPlan.recurrence,
                            targetPlan.planType,
                            targetPlan.unlocksAmountAtNextRenewal,
                        ),
                    )
                } else {
                    // With an unsubscribe plan, its cancel target item sits between the current
                    // plan and the notice.
                    listOf(
                        PlanCancelSourceItem(
                            currentPlan.title,
                            currentPlan.productHandle,
                            "https://help.example/hc/articles/210129326",
                            "https://help.example/hc/articles/210129366",
                            getStorePrice(currentPlan).priceLabel,
                            currentPlan.recurrence,
                            currentPlan.planType,
                            currentPlan.unlocksAmountAtNextRenewal,
                        ),
                        PlanCancelTargetItem(
                            unsubscribePlan.title,
                            unsubscribePlan.productHandle,
                            "https://help.example/hc/articles/210129326",
                            "https://help.example/hc/articles/210129366",
                            getStorePrice(unsubscribePlan).priceLabel,
                            unsubscribePlan.recurrence,
                            unsubscribePlan.planType,
                            unsubscribePlan.unlocksAmountAtNextRenewal,
                            null,
                        ),
                        PlanNoticeItem(
                            targetPlan.title,
                            targetPlan.productHandle,
                            "https://help.example/hc/articles/210129326",
                            "https://help.example/hc/articles/210129366",
                            getStorePrice(targetPlan).priceLabel,
                            targetPlan.recurrence,
                            targetPlan.planType,
                            targetPlan.unlocksAmountAtNextRenewal,
                        ),
                    )
                },
            ),
            planSectionPromoSection,
            PlanSectionFeatures(
                listOf(
                    PlanFeatureItem(PlanFeature.PREMIUM_TITLES),
                    PlanFeatureItem(PlanFeature.UNLIMITED_ACCESS),
                )
            )
        )
    }

    /**
     * The "upgrade" page view is tracked before the billing date is read, so it is recorded even
     * when this method then throws.
     */
    suspend fun showPlanTransition(planToCheckout: PaymentPlanEntity, planToSwitch: PaymentPlanEntity): List<PlanSection> {
        (analytics as AnalyticsTracker).trackEvent(
            "PAGE_VIEW",
            mapOf("page" to "plan_selection", "page_variation" to "upgrade"),
        )
        // A missing account info, membership info or next billing date throws
        // IllegalStateException to the caller, because the target item needs that date.
        val billingDateMillis = (repository as AccountRepository).getAccountInfo()?.membershipInfo?.nextBillingDate
            ?: throw IllegalStateException("Can't show plan transition from account settings : no billing date found")

        // Each store price is read once and reused for both the difference and the price labels.
        val planToCheckoutMoney = getStorePrice(planToCheckout)
        val planToSwitchMoney = getStorePrice(planToSwitch)

        val difference = getDifference(
            planToSwitchMoney.amount,
            planToCheckoutMoney.amount,
            planToCheckout.unlocksAmountAtNextRenewal,
            planToCheckout.unlocksAmountAtNextRenewal,
        )

        return listOfNotNull(
            PlanHeaderSection,
            PlanSectionSummary(
                listOf(
                    PlanSourceItem(
                        planToCheckout.title,
                        planToCheckout.productHandle,
                        planToCheckoutMoney.priceLabel,
                        planToCheckout.recurrence,
                        planToCheckout.planType,
                        planToCheckout.unlocksAmountAtNextRenewal,
                        difference,
                    ),
                    // The target plan shows the date from which it applies.
                    PlanTargetItem(
                        planToSwitch.title,
                        planToSwitch.productHandle,
                        planToSwitchMoney.priceLabel,
                        planToSwitch.recurrence,
                        planToSwitch.planType,
                        planToSwitch.unlocksAmountAtNextRenewal,
                        formatBillingDate(billingDateMillis),
                    )
                ),
            ),
            NoPlanSection,
            PlanSectionFeatures(
                listOf(
                    PlanFeatureItem(PlanFeature.PREMIUM_TITLES),
                    PlanFeatureItem(PlanFeature.UNLIMITED_ACCESS),
                )
            ),
        )
    }
}
