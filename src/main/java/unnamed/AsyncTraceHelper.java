/*
 * Static pass-throughs to Android's Trace that check whether tracing is on and open or close an
 * async section; a begin and an end match when they carry the same name and cookie.
 */
package unnamed;

import android.os.Trace;

public abstract class AsyncTraceHelper {
    public static boolean isTracingEnabled() {
        return Trace.isEnabled();
    }

    public static void beginAsyncSection(int cookie, String sectionName) {
        Trace.beginAsyncSection(sectionName, cookie);
    }

    public static void endAsyncSection(int cookie, String sectionName) {
        Trace.endAsyncSection(sectionName, cookie);
    }
}
