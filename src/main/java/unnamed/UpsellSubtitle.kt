package unnamed

/** Subtitle message of an [UpsellModel]. */
sealed interface UpsellSubtitle

/** The fixed subtitle messages. */
enum class UpsellSubtitles : UpsellSubtitle {
    DEFAULT,
    DOCUMENT,
    UNPAUSE,
    UNPAUSE_DOCUMENT,
    UNPAUSE_STANDARD,
    UNPAUSE_WITH_CREDITS,
    UNPAUSE_UPSELL,
    TRANSITION_UNPAUSE,
    UPGRADE,
    NO_PLAN_UPSELL,
    NONE,
}

/** Resubscribe; [fromUpsellFlag] when the title carries the upsell flag. */
data class ResubscribeSubtitle(val fromUpsellFlag: Boolean) : UpsellSubtitle

/** A pending Plus to Standard switch: credits used of the plan's credits. */
data class PlanChangeSubtitle(val creditsUsed: Int, val credits: Int) : UpsellSubtitle

/** Credits used, and the plan's credits when known (null for samples). */
data class CreditsSubtitle(val creditsUsed: Int, val credits: Int?) : UpsellSubtitle

/** The credits of the pending plan. */
data class PendingPlanSubtitle(val credits: Int) : UpsellSubtitle

/** The move to the second-version plans. */
object TransitionSubtitle : UpsellSubtitle

/** The reads a user-uploaded document has left. */
data class DocumentReadsSubtitle(val readsRemaining: Int) : UpsellSubtitle

/** Credits renewing with a monthly plan, alternate copy. */
data class AlternateRenewalSubtitle(val credits: Int) : UpsellSubtitle

/** Credits renewing with the plan's billing period. */
data class RenewalSubtitle(val credits: Int) : UpsellSubtitle

/** Credits renewing with an annual plan. */
data class AnnualRenewalSubtitle(val credits: Int) : UpsellSubtitle

/** Credits available once the plan is unpaused. */
data class UnpauseCreditsSubtitle(val credits: Int) : UpsellSubtitle
