package unnamed

/**
 * Posted on the EventBus when document [docId] is taken off the device as it is removed from the
 * library (LibraryDocumentManager.removeDocument sets its offline state to -2 first).
 */
data class DocumentIdEvent(@JvmField val docId: Int)
