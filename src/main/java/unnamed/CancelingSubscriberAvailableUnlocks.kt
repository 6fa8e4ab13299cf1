/*
 * Holds a canceling subscriber's unlock balance and an optional membership end in seconds.
 */
package unnamed

data class CancelingSubscriberAvailableUnlocks(
    val membershipEndDateSec: Long?,
    val unlockBalance: Int
) : CancelingSubscriberBase() {

    /**
     * A null end date adds 0, so a balance of 2 with no date gives 62.
     */
    override fun hashCode(): Int =
        unlockBalance.hashCode() * 31 + (membershipEndDateSec?.hashCode() ?: 0)

    override fun toString(): String =
        "CancelingSubscriberAvailableUnlocks(unlockBalance=$unlockBalance, membershipEndDateSec=$membershipEndDateSec)"
}
