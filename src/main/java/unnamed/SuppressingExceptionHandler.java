/*
 * Handles uncaught thread exceptions by swallowing those raised during player shutdown and passing
 * all others to a delegate. A PlaybackShutdownException always counts as shutdown. An
 * IllegalStateException counts when any stack frame's class name contains "ExoPlayerImpl".
 * Swallowed exceptions are logged as warnings and run the optional onSuppressed callback. All
 * others reach the delegate only when one is set.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class SuppressingExceptionHandler implements java.lang.Thread.UncaughtExceptionHandler {
    public final String tag;
    public final Function0 onSuppressed;
    public final java.lang.Thread.UncaughtExceptionHandler delegate;

    public SuppressingExceptionHandler(String tag, Function0 onSuppressed, java.lang.Thread.UncaughtExceptionHandler delegate) {
        this.tag = tag;
        this.onSuppressed = onSuppressed;
        this.delegate = delegate;
    }

    @Override
    public final void uncaughtException(java.lang.Thread thread, Throwable th) {
        String str = "ExoPlayerImpl";
        boolean explicitlyThrown = false;
        if (th instanceof PlaybackShutdownException) {
            explicitlyThrown = true;
        } else if (th instanceof IllegalStateException) {
            StackTraceElement[] stackTrace = th.getStackTrace();
            stackTrace.getClass();
            for (StackTraceElement stackTraceElement : stackTrace) {
                String className = stackTraceElement.getClassName();
                className.getClass();
                // The match is case-sensitive and partial, so a frame from a nested class such as
                // ExoPlayerImpl$Inner also counts. The first match ends the scan.
                if (StringsKt.contains(className, str, false)) {
                    explicitlyThrown = true;
                    break;
                }
            }
        }
        if (explicitlyThrown) {
            String message = th.getMessage();
            String tag = this.tag;
            Logger.logWarningWithTag("HandlerThreadUtils", "Suppressed expected ExoPlayer shutdown IllegalStateException on " + tag + ": " + message);
            Function0 function0 = this.onSuppressed;
            if (function0 != null) {
                // An Exception from the callback is logged with the tag and not rethrown, so it
                // does not become a new uncaught exception.
                try {
                    function0.invoke();
                } catch (Exception e) {
                    Logger.logErrorWithCause("HandlerThreadUtils", 1, "onSuppressed callback failed on ".concat(tag), e);
                }
            }
        } else {
            java.lang.Thread.UncaughtExceptionHandler exceptionHandler = this.delegate;
            if (exceptionHandler != null) {
                exceptionHandler.uncaughtException(thread, th);
            }
        }
    }
}
