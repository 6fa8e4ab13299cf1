package unnamed

/**
 * The last change SavedLibraryRepo applied to its set of finished documents (expandedState):
 * [expanded] true when the document joined the set (marked finished), false when it left it.
 */
data class ExpandedItemState(val docId: Int, val expanded: Boolean)
