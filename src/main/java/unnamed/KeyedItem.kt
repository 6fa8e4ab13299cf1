package unnamed

/**
 * A list row that keeps its identity across list updates through [key]: ListDiffCallback kind 2
 * (the notes and bookmarks page list) counts two rows as the same item when their keys are equal,
 * and as unchanged when they are equal as a whole.
 */
interface KeyedItem {
    val key: Any?
}
