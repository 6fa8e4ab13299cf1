/*
 * Specialises BaseFrameMetricsTracker by supplying each frame's duration from FrameMetrics.
 */
package unnamed;

import android.view.FrameMetrics;
import android.view.View;
import android.view.Window;

public class FrameMetricsTracker extends BaseFrameMetricsTracker {
    public FrameMetricsTracker(JankTracker jankTracker, View view, Window window) {
        super(jankTracker, view, window);
    }

    @Override
    public final long getFrameDurationNanos(FrameMetrics frameMetrics) {
        // Returns the value of metric id 10 unchanged, as a long.
        return frameMetrics.getMetric(10);
    }
}
