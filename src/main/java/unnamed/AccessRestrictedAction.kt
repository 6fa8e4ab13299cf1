package unnamed

import com.solvirel.api.models.Document

/** The user may not open this document yet; the host starts the account flow for accessAction. */
class AccessRestrictedAction(val document: Document, val accessAction: AccountFlowAction) : ItemPayload
