package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class NoUnlocksLeftRenewal(
    val originalBillingDateSeconds: Long?
): UnlockAvailability() {
    /**
     * Prints the name NoUnlocksLeftNeedsToRenewSubscription, not the class name.
     */
    override fun toString(): String {
        return "NoUnlocksLeftNeedsToRenewSubscription(originalBillingDateSeconds=$originalBillingDateSeconds)"
    }
}
