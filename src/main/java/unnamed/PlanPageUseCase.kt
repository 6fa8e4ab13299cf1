package unnamed

import java.io.Serializable
import kotlin.math.abs

// Builds the plan-page sections for the plan list and upgrade screens and
// reports taps on search results.
class PlanPageUseCase(
    val repository: Any,
    val analytics: Any
) : BaseUseCase() {

    /**
     * Logs a page view first, dropping doc_id when there is no thumbnail, then returns the
     * sections in display order. The analytics cast throws ClassCastException if analytics is not
     * an AnalyticsTracker.
     */
    suspend fun buildPlanItems(
        currentPlan: PaymentPlanEntity,
        list: List<PaymentPlanEntity>,
        thumbnail: ThumbnailData?
    ): Serializable {
        (analytics as AnalyticsTracker)
            .logEvent(
                "PAGE_VIEW",
                mapOf("page" to "plan_selection", "page_variation" to "upgrade", "doc_id" to thumbnail?.id)
                    .filterValues { it != null }
            )
        // The standard plan's result is used without a null check, while the deluxe plan may be
        // absent and picks the two- or three-plan list.
        val standardPlan = findStandardPlan(list)
        val deluxePlan = findDeluxePlan(list)
        // With no thumbnail, the header slot holds the footer section. Otherwise the content type
        // picks the audiobook or document header, and both name the standard plan.
        val header: PlanSection = if (thumbnail == null) {
            PlanFooterSection
        } else {
            thumbnail.contentType().let { contentType ->
                if (contentType == ContentType.AUDIOBOOK) {
                    HeaderCantManageBook(thumbnail, standardPlan.title)
                } else {
                    HeaderCantManageDocument(thumbnail, standardPlan.title)
                }
            }
        }
        // The error banner depends on the store the current plan was bought in
        val transitionError = when (currentPlan.checkoutStore.ordinal) {
            // The mapping keys on the enum ordinal, not the constant, so reordering or inserting
            // constants in the store enum changes which banner each store gets. Ordinal 1 and any
            // ordinal above 2 fall to the web banner.
            0 -> TransitionError.CHANGE_PLANS_APPLE_CROSS_PAYMENT_ERROR
            2 -> TransitionError.CHANGE_PLANS_NO_PLAY_STORE_ERROR
            else -> TransitionError.CHANGE_PLANS_WEB_CROSS_PAYMENT_ERROR
        }
        val planName = currentPlan.title
        val productHandle = currentPlan.productHandle
        val unlocksAtRenewal = currentPlan.unlocksAmountAtNextRenewal
        // The promo section appears only when findFirstPositiveCount returns more than zero. Zero
        // or a negative result puts NoPlanSection in the same slot, so both branches below still
        // return five sections.
        val promoSection: PlanSection = if (findFirstPositiveCount(list) > 0) {
            PlanPromoSection
        } else {
            NoPlanSection
        }
        // Without a deluxe plan, the list holds the current plan and the disabled standard plan.
        // The other branch appends the deluxe plan as a PlanChangeItem with no analytics tracker.
        // Both keep the order banner, header, plans, promo, features.
        if (deluxePlan == null) {
            return ArrayUtils.asList(
                arrayOf<PlanSection>(
                    PlansListErrorBanner(transitionError = transitionError),
                    header,
                    SubscriptionPlanList(
                        plans = CollectionUtils2.listOf(
                            ShowPlusPlan(
                                planName = planName,
                                productHandle = productHandle,
                                chromePlayToSArticle = "https://help.vendor.example/hc/articles/210129326",
                                termsOfPurchasesAndRestrictionsArticle = "https://help.vendor.example/hc/articles/210129366",
                                priceRecurrenceCopy = loadDocument(currentPlan).priceRecurrenceCopy,
                                recurrence = currentPlan.recurrence,
                                planType = currentPlan.planType,
                                unlocksAmountAtRenewal = unlocksAtRenewal
                            ),
                            ShowPlusPlanDisabled(
                                planName = standardPlan.title,
                                productHandle = standardPlan.productHandle,
                                chromePlayToSArticle = "https://help.vendor.example/hc/articles/210129326",
                                termsOfPurchasesAndRestrictionsArticle = "https://help.vendor.example/hc/articles/210129366",
                                priceRecurrenceCopy = loadDocument(standardPlan).priceRecurrenceCopy,
                                recurrence = standardPlan.recurrence,
                                planType = standardPlan.planType,
                                unlocksAmountAtRenewal = standardPlan.unlocksAmountAtNextRenewal
                            )
                        )
                    ),
                    promoSection,
                    PlanFeatureList(
                        features = CollectionUtils2.listOf(
                            PlanFeatureItem(feature = PlanFeature.PREMIUM_TITLES),
                            PlanFeatureItem(feature = PlanFeature.UNLIMITED_ACCESS)
                        )
                    )
                )
            )
        } else {
            return ArrayUtils.asList(
                arrayOf<PlanSection>(
                    PlansListErrorBanner(transitionError = transitionError),
                    header,
                    SubscriptionPlanList(
                        plans = CollectionUtils2.listOf(
                            ShowPlusPlan(
                                planName = planName,
                                productHandle = productHandle,
                                chromePlayToSArticle = "https://help.vendor.example/hc/articles/210129326",
                                termsOfPurchasesAndRestrictionsArticle = "https://help.vendor.example/hc/articles/210129366",
                                priceRecurrenceCopy = loadDocument(currentPlan).priceRecurrenceCopy,
                                recurrence = currentPlan.recurrence,
                                planType = currentPlan.planType,
                                unlocksAmountAtRenewal = unlocksAtRenewal
                            ),
                            ShowPlusPlanDisabled(
                                planName = standardPlan.title,
                                productHandle = standardPlan.productHandle,
                                chromePlayToSArticle = "https://help.vendor.example/hc/articles/210129326",
                                termsOfPurchasesAndRestrictionsArticle = "https://help.vendor.example/hc/articles/210129366",
                                priceRecurrenceCopy = loadDocument(standardPlan).priceRecurrenceCopy,
                                recurrence = standardPlan.recurrence,
                                planType = standardPlan.planType,
                                unlocksAmountAtRenewal = standardPlan.unlocksAmountAtNextRenewal
                            ),
                            PlanChangeItem(
                                planName = deluxePlan.title,
                                productHandle = deluxePlan.productHandle,
                                chromePlayToSArticle = "https://help.vendor.example/hc/articles/210129326",
                                termsOfPurchasesAndRestrictionsArticle = "https://help.vendor.example/hc/articles/210129366",
                                priceRecurrenceCopy = loadDocument(deluxePlan).priceRecurrenceCopy,
                                recurrence = deluxePlan.recurrence,
                                planType = deluxePlan.planType,
                                unlocksAmountAtRenewal = deluxePlan.unlocksAmountAtNextRenewal,
                                analyticsTracker = null
                            )
                        )
                    ),
                    promoSection,
                    PlanFeatureList(
                        features = CollectionUtils2.listOf(
                            PlanFeatureItem(feature = PlanFeature.PREMIUM_TITLES),
                            PlanFeatureItem(feature = PlanFeature.UNLIMITED_ACCESS)
                        )
                    )
                )
            )
        }
    }


    /**
     * Builds the upgrade page with six sections when the standard plan has trial days and four
     * otherwise, after logging the same page view event as buildPlanItems. Throws
     * ClassCastException if repository is not an AccountRepository or analytics is not an
     * AnalyticsTracker.
     */
    suspend fun buildUpgradeItems(
        currentPlan: PaymentPlanEntity,
        list: List<PaymentPlanEntity>,
        thumbnail: ThumbnailData?,
        type: TrialType,
        hasRemoveads: Boolean
    ): Serializable {
        (analytics as AnalyticsTracker).logEvent(
            "PAGE_VIEW",
            mapOf("page" to "plan_selection", "page_variation" to "upgrade", "doc_id" to thumbnail?.id)
                .filterValues { it != null }
        )
        val standardPlan: PaymentPlanEntity = findStandardPlan(list)
        val currentPrice = loadDocument(currentPlan)
        val standardPrice = loadDocument(standardPlan)
        val standardUnlocks = standardPlan.unlocksAmountAtNextRenewal
        val standardPlanType = standardPlan.planType
        val trialDaysCount = standardPlan.trialDaysCount
        val currentUnlocks = currentPlan.unlocksAmountAtNextRenewal
        val subscription = (repository as AccountRepository).currentSubscription()
        // No current subscription counts as zero unlocks, so the next step compares the standard
        // plan against the current plan's unlocks alone. Example: standard 10, subscription 3,
        // current 5 gives 10 - max(3, 5) = 5; a standard of 4 with the same inputs gives 0.
        val subscriptionUnlocks = if (subscription != null) subscription.membershipInfo.unlocksAmount else 0
        // Extra unlocks the standard plan adds, never below zero
        val unlocksGained = (standardUnlocks - subscriptionUnlocks.coerceAtLeast(currentUnlocks)).coerceAtLeast(0)
        val headerSection: PlanSection = when {
            // Without a thumbnail, the trial type is passed only while the standard plan has trial
            // days. The book and audiobook headers always get the type and carry the trial state
            // in hasStartedTrial instead.
            thumbnail == null -> {
                HeaderUpgrade(
                    currentUnlocksAmount = unlocksGained,
                    nextUnlocksAmount = standardPlan.unlocksAmountAtNextRenewal,
                    trialType = if (trialDaysCount > 0) type else null
                )
            }
            thumbnail.contentType() == ContentType.AUDIOBOOK -> {
                HeaderUpgradeToUnlockAudioBook(
                    currentUnlocksAmount = unlocksGained,
                    nextPlanName = standardPlan.title,
                    thumbnailData = thumbnail,
                    hasStartedTrial = trialDaysCount > 0,
                    trialType = type
                )
            }
            else -> {
                HeaderUpgradeToUnlockBook(
                    currentUnlocksAmount = unlocksGained,
                    nextPlanName = standardPlan.title,
                    thumbnailData = thumbnail,
                    hasStartedTrial = trialDaysCount > 0,
                    trialType = type
                )
            }
        }
        // The difference is absolute and uses the standard plan's currency, so it carries no sign:
        // amounts 12.99 and 9.99 give 3.00 whichever plan is dearer.
        val priceDifference = ModifierUtils.formatPrice(
            abs(currentPrice.amount - standardPrice.amount),
            standardPrice.currency
        )
        if (trialDaysCount > 0) {
            // All six slots are filled below before the array becomes a list, so no null reaches
            // the result. The trial page always shows the promo section, a disclaimer and trial
            // details, which the non-trial page leaves out.
            val sections: Array<Any?> = arrayOfNulls(6)
            sections[0] = headerSection
            // Both upgrade lists call percentDifference with the standard plan's price and unlocks
            // first and the current plan's second.
            sections[1] = SubscriptionPlanList(
                plans = CollectionUtils2.listOf(
                    SwitchToPlusPlanTrial(
                        planName = standardPlan.title,
                        productHandle = standardPlan.productHandle,
                        priceRecurrenceCopy = standardPrice.priceRecurrenceCopy,
                        recurrence = standardPlan.recurrence,
                        planType = standardPlanType,
                        percentageDifference = percentDifference(standardPrice.amount, currentPrice.amount, standardUnlocks, currentUnlocks),
                        nextUnlocksAmount = standardUnlocks,
                        priceDifference = priceDifference
                    ),
                    ShowCurrentStandardPlanTrial(
                        planName = currentPlan.title,
                        productHandle = currentPlan.productHandle,
                        priceRecurrenceCopy = currentPrice.priceRecurrenceCopy,
                        recurrence = currentPlan.recurrence,
                        planType = currentPlan.planType,
                        unlocksAmountAtRenewal = currentUnlocks
                    )
                )
            )
            sections[2] = PlanPromoSection
            sections[3] = PlanFeatureList(
                features = CollectionUtils2.listOf(
                    PlanFeatureItem(feature = PlanFeature.PREMIUM_TITLES),
                    PlanFeatureItem(feature = PlanFeature.UNLIMITED_ACCESS)
                )
            )
            sections[4] = PlanDisclaimerSection
            sections[5] = buildTrialDetails(list, hasRemoveads)
            return CollectionUtils2.toList(sections)
        }
        // Without trial days, the promo slot always holds NoPlanSection, whatever
        // findFirstPositiveCount would return.
        return ArrayUtils.asList(
            arrayOf<PlanSection>(
                headerSection,
                SubscriptionPlanList(
                    plans = CollectionUtils2.listOf(
                        SwitchToPlusPlanNotTrial(
                            planName = standardPlan.title,
                            productHandle = standardPlan.productHandle,
                            priceRecurrenceCopy = standardPrice.priceRecurrenceCopy,
                            recurrence = standardPlan.recurrence,
                            planType = standardPlanType,
                            percentageDifference = percentDifference(standardPrice.amount, currentPrice.amount, standardUnlocks, currentUnlocks),
                            nextUnlocksAmount = standardUnlocks,
                            priceDifference = priceDifference
                        ),
                        ShowCurrentStandardPlanNotTrial(
                            planName = currentPlan.title,
                            productHandle = currentPlan.productHandle,
                            priceRecurrenceCopy = currentPrice.priceRecurrenceCopy,
                            recurrence = currentPlan.recurrence,
                            planType = currentPlan.planType,
                            unlocksAmountAtRenewal = currentPlan.unlocksAmountAtNextRenewal
                        )
                    )
                ),
                NoPlanSection,
                PlanFeatureList(
                    features = CollectionUtils2.listOf(
                        PlanFeatureItem(feature = PlanFeature.PREMIUM_TITLES),
                        PlanFeatureItem(feature = PlanFeature.UNLIMITED_ACCESS)
                    )
                )
            )
        )
    }


    /**
     * Only search results are reported; any other view data is ignored.
     */
    fun onEvent(event: QuickViewEvent) {
        val viewData = event.viewData
        if (viewData is SearchResult2) {
            ViewFinder.trackSearchResult(
                analyticsTracker = analytics as AnalyticsTracker,
                searchSessionId = viewData.searchSessionId,
                searchModule = viewData.searchModuleAnalyticsId,
                searchResultAnalyticsId = viewData.searchItemAnalyticsId,
                searchResultPosition = viewData.searchItemPosition
            )
        }
    }
}
