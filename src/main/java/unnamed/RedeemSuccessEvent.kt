package unnamed

import com.solvirel.api.models.Document

/**
 * Posted on the EventBus when a document was redeemed with a credit (AutomaticRedeemTitleUtils):
 * the document as the server returned it, with full access.
 */
data class RedeemSuccessEvent(val document: Document)
