/*
 * Turns Android per-frame metrics into FrameSample objects for the JankTracker's listener. It
 * drops frames that start before the tracker's startThreshold or that repeat the last reported
 * start time, and FrameTracker holds that shared filter state.
 */
package unnamed;

import android.view.FrameMetrics;
import android.view.Window;

public final class FrameMetricsListener implements Window.OnFrameMetricsAvailableListener {
    public final FrameTracker tracker;
    public final JankTracker reporter;

    public FrameMetricsListener(FrameTracker tracker, JankTracker jankTracker) {
        this.tracker = tracker;
        this.reporter = jankTracker;
    }

    @Override
    public final void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics, int dropCountSinceLastInvocation) {
        long frameTime = Math.max(tracker.frameStartTime(frameMetrics), tracker.earliestStartTime);
        if (frameTime < tracker.startThreshold || frameTime == tracker.lastReportedStartTime) {
            return;
        }

        float f = tracker.expectedDuration(frameMetrics);
        // The expected duration is multiplied by reporter.scale and truncated to a long, e.g. 2.5
        // at scale 1000 gives 2500.
        FrameSample b = tracker.createFrameSample(frameTime, (long) (f * reporter.scale), frameMetrics);
        b.getClass();
        reporter.listener.onFrame(b);
        // Stored only after onFrame returns, so a later callback with the same start time stops at
        // the filter above.
        tracker.lastReportedStartTime = frameTime;
    }
}
