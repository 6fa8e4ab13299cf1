package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Requests the next page as the user scrolls forward near the end of a linear list.
 */
public abstract class EndlessRecyclerOnScrollListener extends ItemDecorationHolder {
    /**
     * Starts true, so nothing loads until something clears it. onScrolled never does.
     */
    public boolean isLoading = true;
    /**
     * Starts at 1, so the first request is for page 2.
     */
    public int currentPage = 1;

    public abstract void onLoadMore(int i);

    public EndlessRecyclerOnScrollListener(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // The observer is registered only if an adapter is set before construction.
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new LoadingResetObserver(0, this));
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            Logger.logFatalTagged("EndlessRecyclerOnScrollListener", "EndlessRecyclerOnScrollListener can only be added to an instance of LinearLayoutManager");
            return;
        }
        // Only forward scrolls can trigger a load.
        if (dx > 0 || dy > 0) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            View firstVisibleView = linearLayoutManager.e1(0, linearLayoutManager.G(), true, false);
            int firstPosition = firstVisibleView == null ? -1 : androidx.recyclerview.widget.e.R(firstVisibleView);
            int lastPosition = linearLayoutManager.b1();
            int itemCount = linearLayoutManager.Q();
            // False when the first and last items are both visible, i.e. the whole list fits. No
            // visible view (-1) counts as scrollable.
            boolean isScrollable = firstPosition != 0 || lastPosition != itemCount - 1;
            // Load the next page once at most five items remain below the last visible one.
            if (this.isLoading || !isScrollable || itemCount - lastPosition - 1 > 5) {
                return;
            }
            int i = this.currentPage + 1;
            this.currentPage = i;
            onLoadMore(i);
            // Set after the call, so a second load waits until the flag is cleared elsewhere.
            this.isLoading = true;
        }
    }
}
