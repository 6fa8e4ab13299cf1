/*
 * Compares the adapter's oldList and newList by position for DiffUtil, and hands each pair of
 * non-null items to the item callback kept in the adapter's differ config. List sizes come
 * straight from the two lists, so neither list may change while a diff runs.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

public final class AdapterDiffCallback extends ListDiffCallback {
    public final DiffListAdapter adapter;

    public AdapterDiffCallback(DiffListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Two nulls count as equal content. A null paired with a non-null item throws AssertionError.
     * DiffUtil asks about contents only after areItemsTheSame returned true, and areItemsTheSame
     * never returns true for such a pair.
     */
    @Override
    public final boolean areContentsTheSame(int oldPosition, int newPosition) {
        Object oldItem = this.adapter.oldList.get(oldPosition);
        Object newItem = this.adapter.newList.get(newPosition);
        if (oldItem != null && newItem != null) {
            return ((DiffUtil.ItemCallback)((be0)this.adapter.differ).config.diffCallback).areContentsTheSame(oldItem, newItem);
        } else if (oldItem == null && newItem == null) {
            return true;
        } else {
            throw new AssertionError();
        }
    }

    @Override
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        Object oldItem = this.adapter.oldList.get(oldPosition);
        Object newItem = this.adapter.newList.get(newPosition);
        if (oldItem != null && newItem != null) {
            return ((DiffUtil.ItemCallback)((be0)this.adapter.differ).config.diffCallback).areItemsTheSame(oldItem, newItem);
        } else {
            // Null matches only null, so a null at one position and an item at the other are
            // different items.
            return oldItem == null && newItem == null;
        }
    }

    @Override
    public final Object getChangePayload(int oldPosition, int newPosition) {
        Object oldItem = this.adapter.oldList.get(oldPosition);
        Object newItem = this.adapter.newList.get(newPosition);
        if (oldItem != null && newItem != null) {
            Object diffCallback = ((be0)this.adapter.differ).config.diffCallback;
            return null;
        } else {
            throw new AssertionError();
        }
    }

    @Override
    public final int getNewListSize() {
        return this.adapter.newList.size();
    }

    @Override
    public final int getOldListSize() {
        return this.adapter.oldList.size();
    }
}
