package unnamed

/**
 * Posted on the EventBus when a document is added to the library ([inLibrary] true) or removed
 * from it, with the document's offline state at that moment (LibraryDocumentManager,
 * SavedLibraryRepo). Views showing that document update their saved state from it.
 */
class ScreenVisibilityEvent(val documentId: Int, val inLibrary: Boolean, val offlineState: Int)
