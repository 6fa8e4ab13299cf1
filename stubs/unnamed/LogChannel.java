// Stand-in (stubs/) for the Firebase measurement SDK's internals, which play-services-measurement serves only under
// obfuscated names: a plain in-process version that lets the app's copied lifecycle code
// (ActivityLifecycleListener, BackgroundTask, CrashReporter, ExecutorWrapper) run. Written from those callers.
// This class: one log level of the measurement log, writing to logcat.
package unnamed;

import android.util.Log;

public final class LogChannel {
    private final String tag;
    private final int priority;

    public LogChannel(String tag, int priority) {
        this.tag = tag;
        this.priority = priority;
    }

    public void logMessage(String message) {
        Log.println(priority, tag, message);
    }

    public void logValue(Object value, String message) {
        Log.println(priority, tag, message + ": " + value);
    }

    public void logTwoArgs(Object first, String message, Object second) {
        Log.println(priority, tag, message + ": " + first + ", " + second);
    }

    public void logThreeArgs(String message, Object first, Object second, Object third) {
        Log.println(priority, tag, message + ": " + first + ", " + second + ", " + third);
    }

    public void report(Throwable error, String where) {
        Log.println(priority, tag, where + "\n" + Log.getStackTraceString(error));
    }
}
