package unnamed

/**
 * List swap: the old and the new list.
 */
data class ListSwap<out V>(val oldList: List<V>, val newList: List<V>)
