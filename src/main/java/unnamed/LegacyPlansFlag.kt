package unnamed

/**
 * The account's plans eligibility (UserAccountInfo.plansEligibility) as the app uses it; [value] is
 * the server string. Only "plans_v2" is a known server value; any other or missing value maps to
 * [LEGACY] (AccountMapper.mapAccountInfo's fallback).
 */
enum class LegacyPlansFlag(val value: String?) {
    LEGACY(null),
    PLANS_V2("plans_v2"),
    // The first plans version, which the plan list (AudioPlayerSink case 26) refuses like LEGACY.
    PLANS_V0("plans_v0"),
}
