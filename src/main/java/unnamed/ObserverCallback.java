package unnamed;

import android.database.DataSetObserver;

/**
 * Keeps ReviewsFragment's loading-row adapter in step with the adapters under it: kind 0 (the
 * review list it wraps changed) redraws it; kind 1 (the reviews changed) also takes over whether a
 * load is running (the reviews state's active flag).
 */
public final class ObserverCallback extends DataSetObserver {
    public final LoadMoreAdapter owner;
    public final int kind;

    public ObserverCallback(LoadMoreAdapter owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged() {
        if (kind == 1) {
            owner.setLoading(owner.innerAdapter.reviewsState.active);
        }
        owner.notifyDataSetChanged();
    }

    @Override
    public void onInvalidated() {
        owner.notifyDataSetInvalidated();
    }
}
