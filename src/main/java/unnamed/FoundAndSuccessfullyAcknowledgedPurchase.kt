package unnamed

/**
 * PurchaseResult case carrying the membership; equality compares only membershipInfo.
 */
data class FoundAndSuccessfullyAcknowledgedPurchase(
    val membershipInfo: MembershipInfoEntity
) : PurchaseResult()
