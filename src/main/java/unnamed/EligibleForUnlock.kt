/*
 * Unlock status holding an unlock balance and an optional next renewal time in seconds; hashCode
 * counts a null time as 0.
 */
package unnamed

data class EligibleForUnlock(
	val nextRenewalDateSeconds: Long?,
	val unlockBalance: Int,
) : DocumentUnlockStatus() {

	override fun hashCode(): Int = unlockBalance.hashCode() * 31 + (nextRenewalDateSeconds?.hashCode() ?: 0)

	override fun toString(): String =
		"EligibleForUnlock(unlockBalance=$unlockBalance, nextRenewalDateSeconds=$nextRenewalDateSeconds)"
}
