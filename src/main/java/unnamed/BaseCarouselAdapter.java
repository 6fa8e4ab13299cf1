package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;

/**
 * A list adapter that reports which of its items the user has seen: once analytics is on, every
 * item that comes into view is passed to onItemShown once per page view. Header and footer rows
 * (getHeaderCount, getFooterCount) are not items.
 */
public abstract class BaseCarouselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public boolean analyticsEnabled;
    /** The RecyclerView that shows this adapter; set by the code that attaches it. */
    public RecyclerView recyclerView;
    /** For a carousel nested in a module row: the adapter of the row list and the row's position. */
    public BaseCarouselAdapter parentAdapter;
    public int parentPosition = RecyclerView.NO_POSITION;
    /** Adapter positions that were on screen during this page view. */
    public HashSet<Integer> seenPositions = new HashSet<>();
    /** Item positions already passed to onItemShown during this page view. */
    public final HashSet<Integer> loggedItems = new HashSet<>();

    public int getHeaderCount() {
        return 0;
    }

    public int getFooterCount() {
        return 0;
    }

    /** Called once per page view for each item (position without headers) that came into view. */
    public void onItemShown(int position) {
    }

    /** Links a nested carousel to the row that holds it; its analytics then follow the row list's. */
    public void bind(BaseCarouselAdapter parent, int position) {
        parentAdapter = parent;
        parentPosition = position;
    }

    private boolean isAnalyticsOn() {
        return parentAdapter != null ? parentAdapter.isAnalyticsOn() : analyticsEnabled;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (isAnalyticsOn()) {
            logPosition(holder.getBindingAdapterPosition());
        }
    }

    /** Reports the items now on screen; used when analytics starts while the list is already shown. */
    public void logVisibleItems() {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager linear = (LinearLayoutManager) layoutManager;
        int first = linear.findFirstVisibleItemPosition();
        int last = linear.findLastVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        for (int position = first; position <= last; position++) {
            logPosition(position);
        }
    }

    private void logPosition(int adapterPosition) {
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        if (seenPositions != null) {
            seenPositions.add(adapterPosition);
        }
        int position = adapterPosition - getHeaderCount();
        if (position < 0 || position >= getItemCount() - getHeaderCount() - getFooterCount()) {
            return;
        }
        if (loggedItems.add(position)) {
            onItemShown(position);
        }
    }
}
