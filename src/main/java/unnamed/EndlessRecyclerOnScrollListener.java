/*
 * Scroll listener that asks a subclass for the next page once a forward scroll nears the end of a
 * LinearLayoutManager list. A page counter starting at 1 is bumped before each onLoadMore call,
 * and isLoading blocks further requests until the adapter reports a change or an insertion.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Starts true, so no page is requested until the adapter first reports data. If the adapter is
     * null at construction, no observer is registered and this flag is never cleared by it.
     */
    public boolean isLoading = true;
    /**
     * The first onLoadMore call receives 2.
     */
    public int currentPage = 1;

    public abstract void onLoadMore(int i);

    public EndlessRecyclerOnScrollListener(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            // Both callbacks clear isLoading, so a full change and an insertion each reopen
            // paging; removals and moves leave it as it is.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    isLoading = false;
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    isLoading = false;
                }
            });
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            // Any other layout manager is reported and ignored; subclasses of LinearLayoutManager
            // pass the check.
            Logger.logFatalTagged("EndlessRecyclerOnScrollListener", "EndlessRecyclerOnScrollListener can only be added to an instance of LinearLayoutManager");
            return;
        }
        // Only scrolling right or down can trigger a load; backward or zero movement is ignored.
        if (dx > 0 || dy > 0) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
            int itemCount = linearLayoutManager.getItemCount();
            // False when the first item is fully visible at position 0 and the last item is
            // visible, that is, when the whole list fits on screen.
            boolean isScrollable = firstPosition != 0 || lastPosition != itemCount - 1;
            // Load the next page once at most five items remain below the last visible one.
            if (this.isLoading || !isScrollable || itemCount - lastPosition - 1 > 5) {
                return;
            }
            int i = this.currentPage + 1;
            this.currentPage = i;
            onLoadMore(i);
            // Set after onLoadMore, so a synchronous adapter update made inside onLoadMore is
            // overwritten back to loading.
            this.isLoading = true;
        }
    }
}
