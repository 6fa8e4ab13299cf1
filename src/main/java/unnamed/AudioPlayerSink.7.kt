package unnamed

import java.io.Serializable

class AudioPlayerSink(
    /** Source of followed items, localized strings and plan data */
    val repository: Any,
    /** Passed to [AccountRepository.launchBackgroundSync] before followed items are loaded */
    val defaultResult: Any,
    /** Tag used when logging failures */
    val logTag: String,
) : BaseUseCase() {


    /**
     * Resolves the follow id of the specified item and loads its followed item.
     * If loading fails, the error is logged and a fallback result is returned.
     *
     * @param id The ID of the item to look up
     */
    suspend fun fetchFollowedItem(id: Int): Any {
        val account = repository as AccountRepository
        val followId = account.loadItemAt(id).followId
        // Runs after the follow id is resolved and before the followed item is observed.
        account.launchBackgroundSync(defaultResult as CoroutineErrorHandler)
        // Only ApiException is caught and logged; any other exception reaches the caller.
        return try {
            account.observeFollowedItems(followId)
        } catch (e: ApiException) {
            (logger as Logger3).error(e, logTag, "Failed to get followed item ")
            CompositeFlow(17, false)
        }
    }

    fun getButtonText(mode: Sink2, trialDays: Int): String {
        val account = repository as AccountRepository
        // Branches on the ordinal, so reordering the Sink2 constants changes which text each mode
        // gets; any ordinal above 2 shows the free-trial text.
        val text = when (mode.ordinal) {
            0 -> account.getLocalizedString("SUB_MODAL_READ_FREE_BUTTON_TEXT")
            1 -> account.getLocalizedString("BUTTON_RESUBSCRIBE")
            2 -> {
                // A trialDays of zero or less shows the membership text instead of the trial text.
                val bl = if (trialDays > 0) {
                    account.getLocalizedString("START_FREE_TRIAL")
                } else {
                    account.getLocalizedString("BECOME_A_MEMBER")
                }
                bl
            }
            else -> {
                account.getLocalizedString("START_FREE_TRIAL")
            }
        }
        return text
    }

    suspend fun buildPaywallItems(
            plans: List<*>,
            thumbnail: ThumbnailData,
            trialType: TrialType,
            isWebCheckout: Boolean
    ): Serializable {
        val account = repository as AccountRepository
        val planUnlockAmount = if (isWebCheckout) {
            account.getWebSourceCount()
        } else {
            account.getGooglePlayAmount()
        }
        val plan = findStandardPlan(plans)
        val findPlusPlan = findPlusPlan(plans)
        val findDeluxePlan = findDeluxePlan(plans)
        val loadDocument = loadDocument(plan)
        val loadDocument2 = loadDocument(findPlusPlan)
        // Only the deluxe plan is optional; the standard and plus plans are used without null
        // checks.
        val loadDocument3 = findDeluxePlan?.let {
            loadDocument(findDeluxePlan)
        }
        val createPreview = createPreview(thumbnail, planUnlockAmount, trialType)
        val subscribeToStandardPlanWithTrial = SubscribeToStandardPlanWithTrial(plan.title, plan.productHandle, loadDocument.formattedPrice, plan.recurrence, plan.planType, plan.unlocksAmountAtNextRenewal, trialType)
        // The plus offer carries percentDifference of the plus price and unlock count against the
        // standard plan's.
        val subscribeToPlusPlanWithTrial = SubscribeToPlusPlanWithTrial(findPlusPlan.title, findPlusPlan.productHandle, loadDocument2.formattedPrice, findPlusPlan.recurrence, findPlusPlan.planType, findPlusPlan.unlocksAmountAtNextRenewal, percentDifference(loadDocument2.amount, loadDocument.amount, findPlusPlan.unlocksAmountAtNextRenewal, plan.unlocksAmountAtNextRenewal), trialType)
        // The offer list has two entries without a deluxe plan and three with one. Outside web
        // checkout the deluxe entry is a PlanChangeItem with two support links.
        val subscribeToDeluxePlanWithTrial = if (findDeluxePlan == null) {
            CollectionUtils2.asList(arrayOf<PlanOffer>(subscribeToStandardPlanWithTrial, subscribeToPlusPlanWithTrial))
        } else {
            val f = if (!isWebCheckout) {
               CollectionUtils2.asList(arrayOf<PlanOffer>(subscribeToStandardPlanWithTrial, subscribeToPlusPlanWithTrial, PlanChangeItem(findDeluxePlan.title, findDeluxePlan.productHandle, "https://support.example/hc/articles/210129326", "https://support.example/hc/articles/210129366", loadDocument3?.formattedPrice ?: "0", findDeluxePlan.recurrence, findDeluxePlan.planType, findDeluxePlan.unlocksAmountAtNextRenewal, trialType)))
            } else {
               CollectionUtils2.asList(arrayOf<PlanOffer>(subscribeToStandardPlanWithTrial, subscribeToPlusPlanWithTrial, PlanDeluxeItem(findDeluxePlan.title, findDeluxePlan.productHandle, loadDocument3?.formattedPrice ?: "0", findDeluxePlan.recurrence, findDeluxePlan.planType, findDeluxePlan.unlocksAmountAtNextRenewal, trialType)))
            }
            f
        }
        // Outside web checkout five features are listed; web checkout lists three.
        val arr = if (!isWebCheckout) arrayOf(
            PlanFeatureItem(PlanFeature.PREMIUM_TITLES), 
            PlanFeatureItem(PlanFeature.UNLIMITED_ACCESS), 
            PlanFeatureItem(PlanFeature.EBOOKS_AND_AUDIOBOOKS), 
            PlanFeatureItem(PlanFeature.PERSONALIZED_RECS), 
            PlanFeatureItem(PlanFeature.COMPLIMENTARY_ACCESS)
        ) else arrayOf(
            PlanFeatureItem(PlanFeature.PREMIUM_TITLES_WEB_CHECKOUT), 
            PlanFeatureItem(PlanFeature.UNLIMITED_ACCESS_WEB_CHECKOUT), 
            PlanFeatureItem(PlanFeature.EBOOKS_AND_AUDIOBOOKS_WEB_CHECKOUT)
        )
        // Sections appear in this fixed order, from the preview through the trial details.
        return CollectionUtils2.copyOf(
            arrayOf(
                createPreview, 
                SubscriptionPlanList(subscribeToDeluxePlanWithTrial), 
                PlanPromoSection, 
                PlanFeatureList(CollectionUtils2.asList(arr)), 
                PlanFooterSection, 
                buildTrialDetails(plans, isWebCheckout)
            )
        )
    }

}
