package unnamed

/**
 * The last saved-state change SavedLibraryRepo applied to a document: [saved] true when the
 * document was added to the library, false when it was removed (SavedLibraryRepo.pendingEvent).
 */
data class SavedItemState(val docId: Int, val saved: Boolean)
