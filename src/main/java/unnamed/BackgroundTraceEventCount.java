/*
 * Supplies the Firebase Performance trace name used for counting background trace events.
 */
package unnamed;

public final class BackgroundTraceEventCount extends Preconditions2 {

    public static BackgroundTraceEventCount instance;

    @Override
    public final String getTraceEventName() {
        return "com.google.firebase.perf.TraceEventCountBackground";
    }
}
