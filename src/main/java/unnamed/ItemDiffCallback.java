package unnamed;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Compares module rows for ModuleListAdapter's background diff: two rows are the same item, and
 * have the same contents, when the handler that built the row says so.
 */
public final class ItemDiffCallback extends DiffUtil.ItemCallback<ResolvedMatch> {
    @Override
    public boolean areItemsTheSame(ResolvedMatch oldItem, ResolvedMatch newItem) {
        return oldItem.element == newItem.element && oldItem.element.isSameItem(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(ResolvedMatch oldItem, ResolvedMatch newItem) {
        return oldItem.element.areContentsSame(oldItem, newItem);
    }
}
