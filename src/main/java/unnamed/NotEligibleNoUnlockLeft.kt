/*
 * Marks a document as not unlockable because no unlocks remain, carrying an optional next renewal
 * time in seconds. Equality and hashing depend only on that value, and a null value hashes to 0.
 */
package unnamed

data class NotEligibleNoUnlockLeft(val nextRenewalDateSeconds: Long?) : DocumentUnlockStatus() {

    override fun toString(): String {
        return "NotEligibleNoUnlockLeft(nextRenewalDateSeconds=" + nextRenewalDateSeconds + ")"
    }

    override fun hashCode(): Int {
        return nextRenewalDateSeconds?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NotEligibleNoUnlockLeft) {
            return false
        }
        if (nextRenewalDateSeconds != other.nextRenewalDateSeconds) {
            return false
        }
        return true
    }
}
