/*
 * A serializable reason why a document cannot be unlocked, holding an optional billing date in
 * seconds; the serial name fixes its type tag.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.solvirel.domain.entities.DocumentUnlockIneligibleReason.NoUnlocksLeftNeedsToRenewSubscription")
data class NoUnlocksLeftRenewal(
    val originalBillingDateSeconds: Long?
): UnlockIneligibleReason() {
    /**
     * Prints under a label that differs from the class name.
     */
    override fun toString(): String {
        return "NoUnlocksLeftNeedsToRenewSubscription(originalBillingDateSeconds=$originalBillingDateSeconds)"
    }
}
