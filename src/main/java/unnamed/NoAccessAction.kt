package unnamed

import com.solvirel.api.models.Document

/** The document's restrictions deny access; the host opens it so its own screen explains why. */
class NoAccessAction(val document: Document) : ItemPayload
