// Stand-in (stubs/) for the Firebase measurement SDK's internals, which play-services-measurement serves only under
// obfuscated names: a plain in-process version that lets the app's copied lifecycle code
// (ActivityLifecycleListener, BackgroundTask, CrashReporter, ExecutorWrapper) run. Written from those callers.
// This class: the measurement log channels (to logcat under one tag).
package unnamed;

import android.util.Log;

public final class MeasurementLog {
    public final LogChannel errorLog;
    public final LogChannel verboseLog;
    /** Reports uncaught exceptions of the measurement threads. */
    public final LogChannel reporter;

    public MeasurementLog(String tag) {
        this.errorLog = new LogChannel(tag, Log.ERROR);
        this.verboseLog = new LogChannel(tag, Log.VERBOSE);
        this.reporter = new LogChannel(tag, Log.ERROR);
    }
}
