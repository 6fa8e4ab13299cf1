/*
 * Holds plan and unlock texts and whether to show unlocks, and the unlock description may be null.
 */
package unnamed

internal data class SubscriptionCanManagePlans(
    val planTitle: String,
    val planDescription: String,
    val unlocksAvailable: String,
    val unlocksDescription: String?,
    val showUnlocks: Boolean,
) : ConfigBase()
