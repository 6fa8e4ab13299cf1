package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Registered by LoadingFooterAdapter on the adapter it wraps: passes every change of the wrapped
 * adapter on to the footer adapter. The wrapped items keep their positions there (the spinner row
 * only follows them), so each change is forwarded at the same positions.
 */
public final class AdapterDataObserver extends RecyclerView.AdapterDataObserver {
    public LoadingFooterAdapter adapter;

    @Override
    public void onChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        adapter.notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        adapter.notifyItemRangeChanged(positionStart, itemCount, payload);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        adapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        adapter.notifyItemRangeRemoved(positionStart, itemCount);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        // RecyclerView reports moves one item at a time; a wider move is passed on as a full change.
        if (itemCount == 1) {
            adapter.notifyItemMoved(fromPosition, toPosition);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
