/*
 * Watches a playing player's period, indices and content position and reports when playback
 * continues but none of them change. Each reportPositionChange call either stores a new snapshot
 * and reschedules handler message 2 after delayMs, or, when the snapshot is unchanged and delayMs
 * has passed since it was taken, dispatches a PositionMessage. The pending flag links the calls:
 * it is cleared when playback stops and set whenever a snapshot is stored.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Objects;

public final class PositionTracker {
    public Object lastItem;
    public int lastIndex;
    public int lastWindowIndex;
    public long lastPosition;
    public boolean pending;
    public long lastCheckTime;
    public final ActivityProvider host;
    public final int delayMs;

    public PositionTracker(ActivityProvider host, int delayMs) {
        this.host = host;
        this.delayMs = delayMs;
    }

    public final void reportPositionChange() {
        ActivityProvider activityProvider = this.host;
        vfg handlerWrapper = (vfg) activityProvider.handlerWrapper;
        ctc player = (ctc) activityProvider.player;
        if (!((PlayerBase) player).isPlaying()) {
            if (this.pending) {
                handlerWrapper.e(2);
            }
            this.pending = false;
            return;
        }
        bwg currentTimeline = player.L0();
        Object uidOfPeriod;
        // An empty timeline gives a null period uid, which also skips the position correction
        // below.
        if (currentTimeline.p()) {
            uidOfPeriod = null;
        } else {
            uidOfPeriod = currentTimeline.l(player.G());
        }
        int currentMediaItemIndex = player.A0();
        int currentWindowIndex = player.T();
        long contentPosition = player.c1();
        // When A0() returns -1, the position is made relative to the period by subtracting the
        // period's e value converted by usToMs.
        if (uidOfPeriod != null && currentMediaItemIndex == -1) {
            contentPosition -= BundleUtils.usToMs(currentTimeline.g(uidOfPeriod, (yvg) activityProvider.period).e);
        }
        ((HandlerFactory) activityProvider.handlerFactory).getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Example with delayMs 1000: a snapshot at 5000 ms and an unchanged call at 5600 ms return
        // quietly, and an unchanged call at 6100 ms dispatches. The snapshot time is not refreshed
        // here, so each later unchanged call dispatches again.
        if (this.pending && Objects.equals(uidOfPeriod, this.lastItem) && currentMediaItemIndex == this.lastIndex && currentWindowIndex == this.lastWindowIndex && contentPosition == this.lastPosition) {
            if (elapsedRealtime - this.lastCheckTime >= this.delayMs) {
                ((MessageDispatcher) activityProvider.dispatcher).dispatch(new PositionMessage(2, this.delayMs));
            }
            return;
        }
        // Any change restarts the delay window from the current elapsed time.
        this.pending = true;
        this.lastCheckTime = elapsedRealtime;
        this.lastItem = uidOfPeriod;
        this.lastIndex = currentMediaItemIndex;
        this.lastWindowIndex = currentWindowIndex;
        this.lastPosition = contentPosition;
        handlerWrapper.e(2);
        handlerWrapper.a.sendEmptyMessageDelayed(2, this.delayMs);
    }
}
