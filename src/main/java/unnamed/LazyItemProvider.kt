/*
 * Maps a flat item index to the interval that holds it, giving each item a key, a content type and
 * its composable body. Every lookup subtracts the interval's startIndex to get an index local to
 * that interval before calling the interval's functions. Keys are looked up first in the cache
 * held by saveableStateHolder. Equality and hashing use only intervals.
 */
package unnamed

import androidx.compose.runtime.Composable

class LazyItemProvider(
    val listState: LazyListState,
    val intervals: LazyListIntervalContent,
    val itemScope: LazyItemScope,
    val saveableStateHolder: SaveableStateHolder
) {
    fun getKey(index: Int): Any {
        // Keys are cached for a range of indices starting at keysStartIndex; outside of it
        // the interval's own key function is used.
        val keys = saveableStateHolder.keys
        val keyIndex = index - saveableStateHolder.keysStartIndex
        // An index outside the cached range is sent to the interval lookup below, e.g. index 3
        // with keysStartIndex 5 gives -2.
        val key = if (keyIndex >= 0 && keyIndex < keys.size) keys[keyIndex] else null
        if (key == null) {
            val interval = intervals.intervals[index]
            val localIndex = index - interval.startIndex
            // Without a key function, the key is the global index itself.
            return interval.value.key?.invoke(localIndex) ?: DefaultLazyKey(index)
        }
        return key
    }

    fun getContentType(index: Int): Any? {
        val interval = intervals.intervals[index]
        val localIndex = index - interval.startIndex
        return interval.value.contentType(localIndex)
    }

    val itemCount: Int get() = intervals.intervals.size

    @Composable
    fun Item(index: Int, key: Any) {
        ItemContainer(key, index, listState.containerState) {
            val interval = intervals.intervals[index]
            val localIndex = index - interval.startIndex
            interval.value.item.invoke(itemScope, localIndex)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LazyItemProvider) return false

        return intervals == other.intervals
    }

    override fun hashCode(): Int {
        return intervals.hashCode()
    }
}
