/*
 * Reports the on-screen adapter positions of a RecyclerView to a callback, and re-reads them on
 * every scroll and every global layout. start stores the callback, registers both listeners and
 * sends the current positions at once. stop swaps in a placeholder callback and unregisters both
 * listeners. Each listener reads the callback field at event time, so a later start redirects all
 * further updates.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

public final class VisibleRangeTracker {
    public final LayoutListener layoutListener;
    public final RecyclerView recyclerView;
    /**
     * The function the listeners invoke; start replaces it and stop resets it.
     */
    public Function1 callback = new DispatchFunction1(19);
    public final ScrollListener scrollListener = new ScrollListener(this);

    public VisibleRangeTracker(RecyclerView recyclerView) {
        // Fails fast with NullPointerException on a null view.
        recyclerView.getClass();
        this.recyclerView = recyclerView;
        this.layoutListener = new LayoutListener(this);
    }

    public final ArrayList getVisiblePositions() {
        Iterable iterable;
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // Inclusive range: first 3 and last 6 give [3, 4, 5, 6]. GridLayoutManager also takes
            // this branch, since it extends LinearLayoutManager.
            iterable = CollectionsKt.toList(new IntRange(linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition()));
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // One slot per span. Each span reports its own first and last visible position, and
            // each pair becomes a separate range.
            int[] firstPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findFirstVisibleItemPositions(firstPositions);
            staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
            ArrayList spanRanges = new ArrayList(firstPositions.length);
            for (int index = 0; index < firstPositions.length; index++) {
                spanRanges.add(new IntRange(firstPositions[index], lastPositions[index]));
            }
            iterable = IterableUtils.flatten(spanRanges);
        } else {
            iterable = CollectionsKt.emptyList();
        }
        ArrayList positions = new ArrayList();
        for (Object position : iterable) {
            // Drops NO_POSITION (-1), which the layout managers report when a list or span shows
            // nothing. An empty list yields the range -1..-1, which leaves no positions.
            if (((Number) position).intValue() != RecyclerView.NO_POSITION) {
                positions.add(position);
            }
        }
        return positions;
    }

    public final void start(Function1 callback) {
        this.callback = callback;
        // Listeners are attached before the initial report so that no later change is missed.
        this.recyclerView.addOnScrollListener(this.scrollListener);
        this.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        // Delivers the current positions immediately rather than waiting for the first scroll or
        // layout.
        callback.invoke(getVisiblePositions());
    }

    public final void stop() {
        // Drops the caller's callback so the tracker no longer holds a reference to it.
        this.callback = new DispatchFunction1(20);
        this.recyclerView.removeOnScrollListener(this.scrollListener);
        this.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
    }

    /**
     * Re-reads the visible positions after every scroll step and hands them to the tracker's
     * current callback.
     */
    static final class ScrollListener extends RecyclerView.OnScrollListener {
        final VisibleRangeTracker tracker;

        ScrollListener(VisibleRangeTracker tracker) {
            this.tracker = tracker;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // dx and dy are ignored; positions are recomputed from the layout manager every time.
            tracker.callback.invoke(tracker.getVisiblePositions());
        }
    }

    /**
     * Re-reads the visible positions after every layout pass and hands them to the tracker's
     * current callback.
     */
    static final class LayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener {
        final VisibleRangeTracker tracker;

        LayoutListener(VisibleRangeTracker tracker) {
            this.tracker = tracker;
        }

        @Override
        public void onGlobalLayout() {
            tracker.callback.invoke(tracker.getVisiblePositions());
        }
    }
}
