package unnamed;

import android.view.Choreographer;

/**
 * A Choreographer frame callback; kind picks what it measures. Kind 1: ScrollFrameDropTracker,
 * which counts, while a scroll is tracked, each rendered frame as smooth and each frame the display
 * skipped between two rendered ones as dropped, then asks for the next frame.
 */
public final class FrameCallbackLambda implements Choreographer.FrameCallback {
    /** One frame at 60 Hz. */
    public static final long FRAME_INTERVAL_NANOS = 16_666_667L;

    public final int kind;
    public final Object target;

    public FrameCallbackLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        switch (this.kind) {
            case 1: {
                ScrollFrameDropTracker tracker = (ScrollFrameDropTracker) this.target;
                // A callback still queued when tracking stopped does nothing and is not posted again.
                if (!tracker.isTracking) {
                    return;
                }
                long last = tracker.lastFrameNanos;
                // The first frame of a drag only sets the start time.
                if (last != 0) {
                    long frames = (frameTimeNanos - last) / FRAME_INTERVAL_NANOS;
                    if (frames > 1) {
                        tracker.droppedFrames += (int) (frames - 1);
                    }
                    tracker.smoothFrames++;
                }
                tracker.lastFrameNanos = frameTimeNanos;
                Choreographer.getInstance().postFrameCallback(this);
                return;
            }
            default:
                ErrorReporter.unreachable();
        }
    }
}
