package unnamed

/**
 * Posted on the EventBus when a download of [documentId] stops for lack of storage
 * (OutOfStorageHelper, EpubContentWorker); PDFViewFragment shows the out-of-storage dialog for it.
 */
class OutOfStorageEvent(@JvmField val documentId: Int)
