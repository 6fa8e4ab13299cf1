package unnamed

/**
 * Posted on the EventBus when a document's finished state changes (SavedLibraryRepo): ADDED when
 * it is marked finished, UNMARKED when it is marked unfinished, REMOVED when it leaves the
 * library. SavedLibraryRepo keeps its set of finished documents from it.
 */
data class ItemStateEvent(val docId: Int, val kind: ItemStateKind)

enum class ItemStateKind {
    ADDED,
    REMOVED,
    UNMARKED,
}
