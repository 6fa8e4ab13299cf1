package unnamed

import androidx.recyclerview.widget.DiffUtil

/**
 * Library twin, kept out of the build: kind 1 of the merged switch class
 * ListDiffCallback (unnamed/ListDiffCallback.kt), moved here word for word: the Talsano survey SDK's
 * micro-survey item diff (ContentItem id, content and state), built only by the library copy
 * MixedListAdapter (its mode 0). No app file of the tree constructs this kind.
 */
class ListDiffCallbackLibraryCases(
    @JvmField val kind: Int,
    private val oldItems: List<Any?>?,
    private val newItems: List<Any?>?,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems!!.size
    override fun getNewListSize(): Int = newItems!!.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = when (kind) {
        1 -> (oldItems!![oldItemPosition] as ContentItem).id == (newItems!![newItemPosition] as ContentItem).id
        else -> oldItems!![oldItemPosition]!!.javaClass == newItems!![newItemPosition]!!.javaClass
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = when (kind) {
        1 -> {
            val oldItem = oldItems!![oldItemPosition] as ContentItem
            val newItem = newItems!![newItemPosition] as ContentItem
            oldItem.content == newItem.content && oldItem.state.value == newItem.state.value
        }
        else -> oldItems!![oldItemPosition] == newItems!![newItemPosition]
    }
}
