/*
 * Holds the plan and unlock texts. Only unlocksDescription may be null, and it defaults to null.
 */
package unnamed

data class SubscriptionCannotManagePlans(
    val planTitle: String,
    val planDescription: String,
    val unlocksAvailable: String,
    val unlocksDescription: String? = null,
    val showUnlocks: Boolean,
) : ConfigBase()
