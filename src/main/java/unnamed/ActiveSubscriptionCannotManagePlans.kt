/*
 * Carries plan and unlock display text, plus a flag for whether unlocks are shown.
 */
package unnamed

data class ActiveSubscriptionCannotManagePlans(
    val planTitle: String,
    val planDescription: String,
    val unlocksAvailable: String,
    val unlocksDescription: String?,
    val showUnlocks: Boolean
) : ExtendedBase()
