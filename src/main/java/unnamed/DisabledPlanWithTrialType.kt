package unnamed

/**
 * A disabled plan offer that carries a trial type (null when it has no trial), as
 * ShowCurrentDeluxePlanDisabled does; the plan list shows it as a disabled row with the trial's
 * unlocks label when a trial type is set.
 */
abstract class DisabledPlanWithTrialType : PlanOffer() {
    abstract val trialType: TrialType?
    abstract val planUnlocksCount: Int
}
