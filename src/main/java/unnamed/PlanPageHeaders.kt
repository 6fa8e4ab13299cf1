package unnamed

/*
 * Plan page headers that SubscriptionHelpers turns into header rows (PlanHeaderBindingItem or
 * HeaderSubscribeFromDocumentUpsell); each carries only what its row shows.
 */

/** Header of the subscribe page for a plan without a trial. */
object SubscribeWithoutTrialPlanHeader : HeaderBase() {
    override fun toString(): String = "SubscribeWithoutTrialPlanHeader"
}

/**
 * Header of the manage-plans page for an upgrade that comes with a trial: the subtitle names the
 * trial's [trialDaysCount] when the upgrade brings [newUnlocks] and a [trialType] is set.
 */
data class UpgradeWithTrialPlanHeader(
    val newUnlocks: Int,
    val trialType: TrialType?,
    val trialDaysCount: Int,
) : HeaderBase()

/** Header of the manage-plans page. */
object ManagePlanPlanHeader : HeaderBase() {
    override fun toString(): String = "ManagePlanPlanHeader"
}

/** Header of the manage-plans page for a downgrade to [planName] (no subtitle when it is null). */
data class DowngradePlanHeader(val planName: String?) : HeaderBase()

/** The default header of the manage-plans page. */
object ManagePlansDefaultHeader : HeaderBase() {
    override fun toString(): String = "ManagePlansDefaultHeader"
}

/** Header of the manual-transition upsell, with the thumbnail of the title that led there. */
data class ManualTransitionUpsellPlanHeader(val thumbnailData: ThumbnailData) : HeaderBase()

/** Header of the manual-transition manage-plan page. */
object ManualTransitionManagePlanHeader : HeaderBase() {
    override fun toString(): String = "ManualTransitionManagePlanHeader"
}

/** Header of the manual-transition plan list. */
object ManualTransitionPlanListHeader : HeaderBase() {
    override fun toString(): String = "ManualTransitionPlanListHeader"
}
