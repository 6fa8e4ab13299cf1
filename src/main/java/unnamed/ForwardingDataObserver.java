package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Passes every change of a wrapped adapter on to the adapter that wraps it; kind picks the wrapper.
 * Kind 2: HeaderAdapter, which shows its header row at position 0, so each wrapped position is
 * forwarded one further down.
 */
public final class ForwardingDataObserver extends RecyclerView.AdapterDataObserver {
    public final int kind;
    public final Object target;

    public ForwardingDataObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** The adapter the changes go to. */
    private RecyclerView.Adapter wrapper() {
        switch (this.kind) {
            case 2:
                return (HeaderAdapter) this.target;
            default:
                ErrorReporter.unreachable();
                return (RecyclerView.Adapter) this.target;
        }
    }

    /** Where the wrapped adapter's first row stands in the wrapper. */
    private int offset() {
        return this.kind == 2 ? 1 : 0;
    }

    @Override
    public void onChanged() {
        wrapper().notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        wrapper().notifyItemRangeChanged(positionStart + offset(), itemCount);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        wrapper().notifyItemRangeChanged(positionStart + offset(), itemCount, payload);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        wrapper().notifyItemRangeInserted(positionStart + offset(), itemCount);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        wrapper().notifyItemRangeRemoved(positionStart + offset(), itemCount);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        // RecyclerView reports moves one item at a time; a wider move is passed on as a full change.
        if (itemCount == 1) {
            wrapper().notifyItemMoved(fromPosition + offset(), toPosition + offset());
        } else {
            wrapper().notifyDataSetChanged();
        }
    }
}
