package unnamed

/**
 * Outcome of redeeming (spending an unlock on) the document being read: redeemed, refused by one
 * of the checks, or failed.
 */
sealed interface RedeemDocumentOutcome

/** Every check passed and the document was redeemed. */
data class RedeemedDocument(val documentId: Int) : RedeemDocumentOutcome

/** One of the checks refused the redeem; the reason was logged. */
object RedeemNotAllowed : RedeemDocumentOutcome

/** Redeeming failed with an error. */
object RedeemDocumentError : RedeemDocumentOutcome
