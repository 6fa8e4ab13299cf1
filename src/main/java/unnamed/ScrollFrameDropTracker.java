/*
 * Measures frame drops during list scrolls for one tab and reports them. A drag start resets the
 * counters and posts a Choreographer frame callback built with this tracker. A return to idle
 * removes that callback. If any smooth frame was counted, it then logs an analytics event with
 * expected frames, dropped frames, drop percentage and tab, plus a debug line.
 */
package unnamed;

import android.view.Choreographer;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import kotlin.Pair;

public final class ScrollFrameDropTracker extends RecyclerView.OnScrollListener {

    public final LibraryPerformanceTracker analytics;
    public final String tabName;

    /**
     * Guards both ends: a second drag while tracking does not reset the counters, and going idle
     * without tracking reports nothing.
     */
    public boolean isTracking = false;
    public int smoothFrames = 0;
    public int droppedFrames = 0;
    public long lastFrameNanos = 0;

    public ScrollFrameDropTracker(LibraryPerformanceTracker analytics, String tabName) {
        this.analytics = analytics;
        this.tabName = tabName;
        frameCallback = new FrameCallbackLambda(1, this);
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Settling is ignored, so a fling keeps counting until the list goes idle.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            reportFrameDrops();
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !isTracking) {
            isTracking = true;
            smoothFrames = 0;
            droppedFrames = 0;
            lastFrameNanos = 0;
            Choreographer.getInstance().postFrameCallback(frameCallback);
        }
    }

    // Counts rendered and dropped frames while a scroll is being tracked
    public final FrameCallbackLambda frameCallback;

    public final void reportFrameDrops() {
        if (!isTracking) return;
        isTracking = false;
        Choreographer.getInstance().removeFrameCallback(frameCallback);

        if (smoothFrames > 0) {
            int total = smoothFrames + droppedFrames;
            // Float division truncated by the int cast: 7 dropped of 30 total gives 23.3, reported
            // as 23.
            int dropPercent = (int) ((droppedFrames / (float) total) * 100);

            Map map = kotlin.collections.MapsKt.mapOf(
                new Pair<>("expected_frames", total),
                new Pair<>("dropped_frames", droppedFrames),
                new Pair<>("drop_percentage", dropPercent),
                new Pair<>("tab", tabName)
            );
            LogSink.logEvent2(analytics.eventSink, "LIBRARY_SCROLL_FRAME_DROPS", map, false, null, 28);

            Logger.d(
                "LibraryPerformanceTracker",
                TextBuilders.build(droppedFrames, "Scroll frame drops: ", "/", total, " (").append(dropPercent)
                        .append("%) on ").append(tabName).toString()
            );
        }
    }
}
