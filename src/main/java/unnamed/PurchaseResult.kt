package unnamed

/**
 * Outcome of the check for Google Play purchases that were never acknowledged
 * (ContinuationOwner2, case 3): skipped when the billing client is not ready, none found, or the
 * first one found and acknowledged ([FoundAndSuccessfullyAcknowledgedPurchase]).
 */
sealed class PurchaseResult

/** The billing client was not ready, so no purchases were looked at. */
data object PurchaseCheckSkipped : PurchaseResult()

/** The billing client found no unacknowledged purchase. */
data object NoUnacknowledgedPurchases : PurchaseResult()
