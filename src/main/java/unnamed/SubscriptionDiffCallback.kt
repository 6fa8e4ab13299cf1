package unnamed

import androidx.recyclerview.widget.DiffUtil

/**
 * Tells the plan list (SubscriptionListAdapter.updateItems) which rows stayed: a row is the same
 * when it is of the same class and, for a plan row, names the same product; it is unchanged when
 * it is equal.
 */
class SubscriptionDiffCallback(
    private val oldItems: List<SubscriptionListItem>,
    private val newItems: List<SubscriptionListItem>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        if (old::class != new::class) return false
        return if (old is DividerItem && new is DividerItem) old.productHandle == new.productHandle else true
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
