package unnamed

import com.solvirel.domain.entities.NavigationDestinations.EphemeralMessage
import com.solvirel.domain.entities.NavigationDestinations.ReturnBackUpSiteMap
import kotlin.coroutines.cancellation.CancellationException

class AudioPlayerSink2(
    @JvmField val accountSource: Any,
    @JvmField val navigator: Any,
    @JvmField val extraDependency: Any,
) : BaseUseCase() {

    private suspend fun loadPlanList(): Any {
        val navigator = this.navigator as Navigator
        val repository = accountSource as AccountRepository
        try {
            // A plan that appears in both lists is kept once. This relies on the plan type's
            // equals.
            val plans = ((repository.getAccountInfo()?.availablePlans ?: emptyList()) +
                (repository.getAccountInfo()?.extraPlans ?: emptyList())).distinct()
            val webPlans = plans.filter { it.store == CheckoutStore.WEB }
            val isUgcOnly = repository.hasSyncQuery(SyncQuery.UgcOnly)
            val descriptor = repository.pendingDescriptor
            // The descriptor is consumed once: it is cleared before any check can throw, so a
            // failed load does not reuse it on the next call.
            repository.pendingDescriptor = null
            val accountInfo = repository.getAccountInfo()
            val membership = repository.getMembership()
            val activePlan = membership?.activePlan
            val pendingPlan = membership?.pendingPlan
            val webCheckout = repository.getAccountInfo()?.isWebCheckout ?: false
            val isLegacyOnPlansV2 = activePlan?.planType == PlanType.LEGACY &&
                accountInfo?.plansFlag == LegacyPlansFlag.PLANS_V2
            val billingSupported = repository.isBillingSupported()
            val accountStore = accountInfo?.membership?.activePlan?.store
            val canUseGooglePlay = accountStore == CheckoutStore.GOOGLE_PLAY && billingSupported &&
                accountInfo != null && !accountInfo.isRestricted && !repository.isUserSignedIn() &&
                accountInfo.membership.type != MembershipStatus.GIFT
            // Full list: no active plan on a billing-capable build, a Google Play plan outside the
            // legacy V2 transition, or a legacy V2 user who can still buy through Google Play.
            val canShowPlanList = (activePlan == null && billingSupported) ||
                (!isLegacyOnPlansV2 && activePlan?.store == CheckoutStore.GOOGLE_PLAY && billingSupported) ||
                (isLegacyOnPlansV2 && canUseGooglePlay)
            // With no active plan and no billing support, this throws. The catch below then shows
            // the generic error and navigates back.
            if (activePlan == null && !canShowPlanList) {
                throw IllegalStateException("Can't show plan list on non-google build")
            }
            // A null plansFlag is not in this list, so it passes this check.
            if (listOf(LegacyPlansFlag.LEGACY, LegacyPlansFlag.PLANS_V0).contains(accountInfo?.plansFlag)) {
                throw IllegalStateException("Can't show legacy or V0 plan page")
            }
            val document = if (descriptor is DocumentSelection3) {
                repository.fetchPlanPage(descriptor.docId)
            } else {
                null
            }
            val trialType = TrialType()
            val planList = when {
                activePlan == null -> nonSubscriberPlans(plans, document, trialType)
                isLegacyOnPlansV2 ->
                    if (canUseGooglePlay) {
                        googlePlayTransitionPlans(activePlan, plans, document, trialType)
                    } else {
                        legacyTransitionPlans(activePlan, plans, document)
                    }
                else -> when (activePlan.planType.ordinal) {
                    0, 1 ->
                        throw IllegalStateException("Can't show plan list for V0 subscriber unless it's manual transition")
                    2 ->
                        if (canShowPlanList) {
                            upgradeOptions(activePlan, plans, document, trialType, webCheckout)
                        } else {
                            fixedUpgradeOptions(activePlan, plans, document)
                        }
                    3 -> {
                        // A requested document only gets logged here; this branch's options never
                        // use it.
                        if (document != null) {
                            (logger() as Logger).debug(
                                tag(),
                                "Document upsell for plus subscriber. Ignoring document",
                            )
                        }
                        if (canShowPlanList) {
                            if (activePlan != pendingPlan && pendingPlan != null) {
                                pendingChangePlans(activePlan, pendingPlan)
                            } else {
                                currentPlanOptions(activePlan, plans, webCheckout)
                            }
                        } else {
                            lockedPlanOptions(activePlan, plans)
                        }
                    }
                    5 -> alternatePlanOptions(activePlan, plans)
                    else ->
                        throw IllegalStateException("Legacy user unable to transition should not see the plans list")
                }
            } as List<*>
            return SuccessResult4(planList, webPlans, isUgcOnly, webCheckout)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Errors marked as handled are logged as warnings; all others are logged as errors
            // with their message.
            if ((e as? ApiException)?.error?.isHandled == true) {
                (logger() as Logger).warn(e, tag(), "Failure to get subscription plans")
            } else {
                (logger() as Logger).error(e, tag(), "Failure to get subscription plans : ${e.message}")
            }
            navigator.send(EphemeralMessage(MessageType.SHOW_SUBSCRIPTION_PLAN_LIST_GENERIC_ERROR))
        }
        // Reached only after a caught failure, because success returns earlier. The user is sent
        // back after the error message.
        navigator.send(ReturnBackUpSiteMap(null))
        return PlanListDismissed
    }
}
