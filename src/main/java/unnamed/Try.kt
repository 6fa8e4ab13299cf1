package unnamed

/**
 * The remaining outcomes of the unacknowledged-purchase check (ContinuationOwner2 case 3, beside
 * PurchaseCheckSkipped, NoUnacknowledgedPurchases and FoundAndSuccessfullyAcknowledgedPurchase):
 * no check was due, a retryable API error (try again later), or a logged failure.
 */
sealed class Try : PurchaseResult() {
    data object NOT_NEEDED : Try()
    data object RETRY : Try()
    data object FAILURE : Try()
}
