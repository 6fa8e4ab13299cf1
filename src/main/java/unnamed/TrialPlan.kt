package unnamed

/**
 * The free trial an account is offered, by its length in days (UserAccountInfo.ccTrialDays). The
 * lengths are the trial buckets the analytics names use (7, 14 and 30 days); any other count maps
 * to PLAN_NO_TRIAL (see mapSubscriptionAccount).
 */
enum class TrialPlan(val trialDays: Int) {
    PLAN_NO_TRIAL(0),
    PLAN_7_DAY_TRIAL(7),
    PLAN_14_DAY_TRIAL(14),
    PLAN_30_DAY_TRIAL(30),
}
