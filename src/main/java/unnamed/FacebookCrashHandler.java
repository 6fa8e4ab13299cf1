package unnamed;

import java.lang.Thread;

/**
 * Library twin, left out of the build: the Facebook SDK's
 * com.facebook.internal.instrument.crashreport.CrashHandler (its shared instance and lock, and the
 * handler that reports a crash whose stack has an SDK frame, then hands it to the previous handler).
 * Moved word for word out of the union class CrashHandler (its type-0 branch, which nothing
 * constructs; the app builds only type 1).
 */
public final class FacebookCrashHandler implements java.lang.Thread.UncaughtExceptionHandler {
    public static CrashHandler instance;
    public static final SyncLock LOCK = new SyncLock();
    public final Object delegate;

    public FacebookCrashHandler(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void uncaughtException(java.lang.Thread thread, Throwable th) {
        thread.getClass();
        th.getClass();
        Throwable previous = null;
        Throwable current = th;
        // Walk the cause chain and report once if any frame belongs to the app.
        loop0: while (current != null && current != previous) {
            StackTraceElement[] stackTrace = current.getStackTrace();
            stackTrace.getClass();
            int length = stackTrace.length;
            int i3 = 0;
            while (true) {
                if (i3 >= length) {
                    Throwable cause = current.getCause();
                    previous = current;
                    current = cause;
                    continue loop0;
                }
                StackTraceElement stackTraceElement = stackTrace[i3];
                stackTraceElement.getClass();
                if (ContentTypeResolver.isAppFrame(stackTraceElement)) {
                    ErrorReporter.log(th);
                    MetadataLogUtils.createCrashReport(th, LogType.CrashReport).send();
                    break;
                }
                i3++;
            }
            break;
        }
        java.lang.Thread.UncaughtExceptionHandler uncaughtExceptionHandler = (java.lang.Thread.UncaughtExceptionHandler) this.delegate;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, th);
        }
        return;
    }
}
