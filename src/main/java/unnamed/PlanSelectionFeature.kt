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

    /**
     * Builds the legacy transition page: header, deluxe and standard cards, features, then a price
     * comparison against currentPlan.
     */
    suspend fun buildLegacyPlansTransition(
        currentPlan: PaymentPlanEntity,
        plans: List<PaymentPlanEntity>,
        doc: Document?,
        selectedPlanId: TrialType
    ): Serializable {
        val deluxePlan = findDeluxePlan(plans)
        val standardPlan = findStandardPlan(plans)
        val trialCount = findFirstPositiveCount(plans)
        val standardPrice = loadDocument(standardPlan)
        val deluxePrice = loadDocument(deluxePlan)

        val tracker = analytics as AnalyticsTracker
        val pageViewParams = MapUtils.mapOf(
            Pair("page", "plan_selection"),
            Pair("page_variation", "legacy_plans_transition"),
            Pair("doc_id", doc?.id)
        )
        // LinkedHashMap keeps the order page, page_variation, doc_id; when doc is null, doc_id is
        // dropped instead of sent as null.
        val params = LinkedHashMap<Any?, Any?>()
        // keep only the parameters that have a value
        for (entry in pageViewParams.entries) {
            if (entry.value != null) {
                params[entry.key] = entry.value
            }
        }
        AnalyticsEvents.track(tracker, "PAGE_VIEW", params, false, null, 28)

        // Without a document the header falls back to DefaultHolder2, so the header is never null.
        val header: HeaderBase = doc?.let { DocumentHeader(it) } ?: DefaultHolder2

        // A positive trial count picks the trial cards; only those carry selectedPlanId. Both
        // lists put deluxe first and standard second.
        val planCards = if (trialCount > 0) {
            CollectionUtils2.listOf(
                LegacySubscribeToPlusTrialPlan(
                    deluxePlan.paymentPlanId,
                    deluxePlan.displayName,
                    deluxePrice.displayPrice,
                    deluxePlan.cancelLimitedDealOnSubscribe,
                    deluxePlan.isLtpTrial,
                    deluxePlan.trialWeekCount,
                    percentDifference(deluxePrice.value, standardPrice.value, deluxePlan.trialWeekCount, standardPlan.trialWeekCount),
                    selectedPlanId
                ),
                SubscribeToStandardPlanWithTrialFromLegacy(
                    standardPlan.paymentPlanId,
                    standardPlan.displayName,
                    standardPrice.displayPrice,
                    standardPlan.cancelLimitedDealOnSubscribe,
                    standardPlan.isLtpTrial,
                    standardPlan.trialWeekCount,
                    selectedPlanId
                )
            )
        } else {
            CollectionUtils2.listOf(
                SubscribePlusPlanWithoutTrial(
                    deluxePlan.paymentPlanId,
                    deluxePlan.displayName,
                    deluxePrice.displayPrice,
                    deluxePlan.cancelLimitedDealOnSubscribe,
                    deluxePlan.isLtpTrial,
                    deluxePlan.trialWeekCount,
                    percentDifference(deluxePrice.value, standardPrice.value, deluxePlan.trialWeekCount, standardPlan.trialWeekCount)
                ),
                StandardPlanFromLegacy(
                    standardPlan.paymentPlanId,
                    standardPlan.displayName,
                    standardPrice.displayPrice,
                    standardPlan.cancelLimitedDealOnSubscribe,
                    standardPlan.isLtpTrial,
                    standardPlan.trialWeekCount
                )
            )
        }

        val planHeader = PlanHeaderSection

        val planList = SubscriptionPlanList(planCards)

        val planFooter = PlanFooterSection()

        val plansAndFooterSectionGroup = PlanSectionGroup(
            CollectionUtils2.listOf(
                planHeader,
                planList,
                planFooter,
                PlanSpacerSection,
                PlanFeatureList(
                    CollectionUtils2.listOf(
                        PlanFeatureItem(PlanFeature.MANUAL_TRANSITION_ACCESS_TITLES_WITH_UNLOCKS),
                        PlanFeatureItem(PlanFeature.MANUAL_TRANSITION_UNLIMITED_TITLES)
                    )
                )
            )
        )

        // The comparison row sets the current plan's price against the deluxe price, so
        // currentPlan's price is loaded here as well.
        return CollectionUtils2.listOfNotNull(
            header,
            PlanSpacer.top,
            plansAndFooterSectionGroup,
            PlanSpacer.bottom,
            ManualTransitionFaqList(
                CollectionUtils2.listOf(
                    ComparisonHeaderItem,
                    ComparisonPriceRow(loadDocument(currentPlan).displayPrice, deluxePrice.displayPrice),
                    ComparisonDividerItem,
                    ComparisonCheckItem,
                    ComparisonCrossItem,
                    ComparisonNoteItem,
                    ComparisonSummaryItem,
                    ComparisonTextItem,
                    ComparisonIconItem,
                    ComparisonFootnoteItem,
                    ComparisonLinkItem
                )
            )
        )
    }

    /**
     * Builds the transition page with an optional error banner above the header and a deluxe trial
     * card beside a disabled standard plan.
     */
    suspend fun buildPlansTransition(
        currentPlan: PaymentPlanEntity,
        plans: List<PaymentPlanEntity>,
        doc: Document?
    ): Serializable {
        // Both casts throw ClassCastException if repository is not an AccountRepository.
        val accountRepository = repository as Repository as AccountRepository
        val deluxePlan = findDeluxePlan(plans)
        val standardPlan = findStandardPlan(plans)
        val accountInfo = accountRepository.getAccountInfo()
        val standardPrice = loadDocument(standardPlan)
        val deluxePrice = loadDocument(deluxePlan)

        val tracker = analytics as AnalyticsTracker
        val pageViewParams = MapUtils.mapOf(
            Pair("page", "plan_selection"),
            Pair("page_variation", "legacy_plans_transition"),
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

        // Sign-in state and trial eligibility feed the error; null means there is nothing to show.
        val selectPlanError = getManualTransitionError(
            accountInfo,
            accountRepository.isUserSignedIn(),
            accountRepository.isTrialEligible()
        )

        // The banner is null when there is no error, and listOfNotNull drops it from the page.
        val bannerContainer = selectPlanError?.let { PlansListErrorBanner(it) }

        val header: HeaderBase = doc?.let { DocumentHeader(it) } ?: DefaultHolder2

        val trialPlan = TrialPlanFromLegacy(
            deluxePlan.paymentPlanId,
            deluxePlan.displayName,
            deluxePrice.displayPrice,
            deluxePlan.cancelLimitedDealOnSubscribe,
            deluxePlan.isLtpTrial,
            deluxePlan.trialWeekCount
        )

        // In this flow the standard plan is always shown disabled next to the deluxe trial card,
        // with two help article links.
        val strandedStandardPlan = ShowStandardPlanDisabled(
            standardPlan.paymentPlanId,
            standardPlan.displayName,
            "https://help.example/hc/articles/210129326",
            "https://help.example/hc/articles/210129366",
            standardPrice.displayPrice,
            standardPlan.cancelLimitedDealOnSubscribe,
            standardPlan.isLtpTrial,
            standardPlan.trialWeekCount
        )

        val planHeader = PlanHeaderSection

        // The deluxe trial card comes first, then the disabled standard card.
        val planList = SubscriptionPlanList(CollectionUtils2.listOf(trialPlan, strandedStandardPlan))

        val planFooter = PlanFooterSection()

        val plansAndFooterSectionGroup = PlanSectionGroup(
            CollectionUtils2.listOf(
                planHeader,
                planList,
                planFooter,
                PlanSpacerSection,
                PlanFeatureList(
                    CollectionUtils2.listOf(
                        PlanFeatureItem(PlanFeature.MANUAL_TRANSITION_ACCESS_TITLES_WITH_UNLOCKS),
                        PlanFeatureItem(PlanFeature.MANUAL_TRANSITION_UNLIMITED_TITLES)
                    )
                )
            )
        )

        // the error banner is left out of the page when there is no error
        return CollectionUtils2.listOfNotNull(
            bannerContainer,
            header,
            PlanSpacer.top,
            plansAndFooterSectionGroup,
            PlanSpacer.bottom,
            ManualTransitionFaqList(
                CollectionUtils2.listOf(
                    ComparisonHeaderItem,
                    ComparisonPriceRow(loadDocument(currentPlan).displayPrice, deluxePrice.displayPrice),
                    ComparisonDividerItem,
                    ComparisonCheckItem,
                    ComparisonCrossItem,
                    ComparisonNoteItem,
                    ComparisonSummaryItem,
                    ComparisonTextItem,
                    ComparisonIconItem,
                    ComparisonFootnoteItem,
                    ComparisonLinkItem
                )
            )
        )
    }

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
