/*
 * Wraps a timeline and flags each period it returns as a placeholder, reusing one Window2 for
 * every window lookup.
 */
package unnamed;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ForwardingTimeline;

public final class SingleWindowForwardingTimeline extends ForwardingTimeline {
    public final Window2 window;

    public SingleWindowForwardingTimeline(Timeline timeline) {
        super(timeline);
        this.window = new Window2();
    }

    @Override
    public final Period getPeriod(int periodIndex, Period period, boolean setIds) {
        Timeline timeline = this.timeline;
        Period parentPeriod = timeline.getPeriod(periodIndex, period, setIds);
        // For a live window the period is reset from period's own id, uid, window index, duration
        // and position, with no ad state and isPlaceholder true. For any other window only the
        // placeholder flag is set.
        if (!timeline.getWindow(parentPeriod.windowIndex, this.window, 0L).isLive()) {
            parentPeriod.isPlaceholder = true;
        } else {
            parentPeriod.set(period.id, period.uid, period.windowIndex, period.durationUs, period.positionInWindowUs, AdState.NONE, true);
        }
        return parentPeriod;
    }
}
