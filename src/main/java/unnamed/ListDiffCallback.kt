package unnamed

import androidx.recyclerview.widget.DiffUtil

class ListDiffCallback(
    @JvmField val kind: Int,
    private val oldItems: List<Any?>?,
    private val newItems: List<Any?>?,
) : DiffUtil.Callback() {

    init {
        // Every kind except 2 requires both lists up front.
        if (kind != 2) {
            oldItems!!
            newItems!!
        }
    }

    override fun getOldListSize(): Int = oldItems!!.size
    override fun getNewListSize(): Int = newItems!!.size

    /**
     * Kind 0 compares with equals, 1 by ContentItem id, 2 by KeyedItem key, and any other kind by
     * runtime class alone. (Kind 1, the survey SDK's, stands in the twin ListDiffCallbackLibraryCases.)
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = when (kind) {
        0 -> oldItems!![oldItemPosition] == newItems!![newItemPosition]
        2 -> (oldItems!![oldItemPosition] as KeyedItem).key == (newItems!![newItemPosition] as KeyedItem).key
        else -> oldItems!![oldItemPosition]!!.javaClass == newItems!![newItemPosition]!!.javaClass
    }

    /**
     * Only kind 1 compares fields, content plus the current state value; the other kinds use
     * equals.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = when (kind) {
        else -> oldItems!![oldItemPosition] == newItems!![newItemPosition]
    }
}
