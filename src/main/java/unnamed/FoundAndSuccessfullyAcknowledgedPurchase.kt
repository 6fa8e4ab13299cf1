package unnamed

/**
 * PurchaseResult case carrying the first unacknowledged Google Play purchase found (the check
 * acknowledges them all); equality compares only the purchase.
 */
data class FoundAndSuccessfullyAcknowledgedPurchase(
    val purchase: GooglePlayBillingPurchase
) : PurchaseResult()
