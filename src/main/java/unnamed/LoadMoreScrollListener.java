/*
 * Data observer that posts a deferred task for the paging holder onto the holder's view when an
 * item range changes and the list can no longer scroll down.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class LoadMoreScrollListener extends DataChangeObserver {
    public final PagingHolder holder;
    public final RecyclerView recyclerView;

    public LoadMoreScrollListener(PagingHolder holder, RecyclerView recyclerView) {
        super();
        this.holder = holder;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onRangeChanged(int positionStart, int itemCount) {
        // Direction 1 checks downward scrolling, so this fires only once the end of the list is
        // visible.
        if(!this.recyclerView.canScrollVertically(1)) {
            ((RecyclerView) this.holder.view).post(new DeferredTask(3, 3, ((Object)this.holder)));
        }
    }
}
