package unnamed

/**
 * Posted on the EventBus when a saved document's library status changes without a store update
 * (LibraryServices.setLibraryStatus): [status] is the ReadingFilter code of the new status (1 saved,
 * 2 finished reading, 3 everything; ReadingFilter.parseFilter of the stored string). The Saved tab
 * applies it to the document it lists under [documentId].
 */
data class LibraryStatusEvent(@JvmField val documentId: Int, @JvmField val status: Int)
