package unnamed

/** The title an unlock is offered for: its type (the dialog's wording) and the user's unlocks. */
data class DocumentUpsell(
    val documentType: DocumentType,
    val unlockQuota: UnlockQuota,
)

/** The unlocks the unlock confirmation tells of. */
sealed class UnlockQuota

/** The unlocks the user has left (the account's unlock balance). */
data class RemainingUnlocks(val count: Int) : UnlockQuota()

/** The unlocks the user's plan makes available. */
data class AvailableUnlocks(val count: Int) : UnlockQuota()
