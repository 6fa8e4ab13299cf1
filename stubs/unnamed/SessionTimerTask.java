// Stand-in (stubs/) for the Firebase measurement SDK's internals, which play-services-measurement serves only under
// obfuscated names: a plain in-process version that lets the app's copied lifecycle code
// (ActivityLifecycleListener, BackgroundTask, CrashReporter, ExecutorWrapper) run. Written from those callers.
// This class: kind 0 marks the app resumed at the given time, kind 1 paused (adding the time in between).
package unnamed;

public final class SessionTimerTask implements Runnable {
    private final MeasurementSessionTracker tracker;
    private final long elapsedRealtime;
    private final int kind;

    public SessionTimerTask(MeasurementSessionTracker tracker, long elapsedRealtime, int kind) {
        this.tracker = tracker;
        this.elapsedRealtime = elapsedRealtime;
        this.kind = kind;
    }

    @Override
    public void run() {
        synchronized (tracker) {
            if (kind == 0) {
                tracker.foregroundSince = elapsedRealtime;
            } else if (tracker.foregroundSince >= 0) {
                tracker.engagedMillis += elapsedRealtime - tracker.foregroundSince;
                tracker.foregroundSince = -1L;
            }
            tracker.lastMarkedAt = elapsedRealtime;
        }
    }
}
