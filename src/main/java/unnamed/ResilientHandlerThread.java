/*
 * Runs a looper thread named ExoPlayerInit that survives IllegalStateExceptions thrown out of
 * Looper.loop. run prepares the looper, publishes it through the volatile field and the latch, and
 * then keeps re-entering the loop after each such exception, logging it and calling the optional
 * recoveryCallback. More than 50 recoveries inside one 60-second window make run rethrow, and that
 * exception reaches the handler installed by attachThreadHandler. awaitLooper and getLooper wait
 * on the latch until run has published the looper.
 */
package unnamed;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.CountDownLatch;

import kotlin.text.StringsKt;

public final class ResilientHandlerThread extends HandlerThread {
    /**
     * recoveryCount and lastErrorTime are read and written only inside run, on the looper thread.
     */
    public int recoveryCount;
    /**
     * Start of the current 60-second counting window, in elapsedRealtime milliseconds; it is 0
     * until the first error.
     */
    public long lastErrorTime;
    public volatile Looper looper;
    public volatile RecoveryCallback recoveryCallback;
    public final CountDownLatch looperReady = new CountDownLatch(1);

    public ResilientHandlerThread() {
        super("ExoPlayerInit");
    }

    public final Looper awaitLooper() {
        try {
            // The latch is counted down only in run, so waiting on a thread that is never started
            // blocks forever.
            this.looperReady.await();
            Looper looper = this.looper;
            if (looper != null) {
                return looper;
            }
            ErrorReporter.reportError("Looper not available; was start() called?");
            return null;
        } catch (Throwable thrown) {
            // An InterruptedException from await is checked, and it is rethrown unchanged through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Installs handler for an exception that escapes this thread's loop (one the recovery above
     * rethrows); label names the thread in the log.
     */
    public final void attachThreadHandler(String label, java.lang.Thread.UncaughtExceptionHandler handler) {
        setUncaughtExceptionHandler((thread, thrown) -> {
            Logger.logErrorWithCause("ResilientHandlerThread", 1, "Exception escaped " + label, thrown);
            handler.uncaughtException(thread, thrown);
        });
    }

    @Override
    public final Looper getLooper() {
        try {
            // Unlike awaitLooper, a thread that is unstarted or finished gives null instead of
            // blocking.
            if (!isAlive()) {
                return null;
            }
            this.looperReady.await();
            return this.looper;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void run() {
        Looper.prepare();
        this.looper = Looper.myLooper();
        this.looperReady.countDown();
        // Wakes any thread waiting on this thread's monitor for the looper.
        synchronized (this) {
            notifyAll();
        }
        android.os.Process.setThreadPriority(getPriority());
        onLooperPrepared();
        // A normal return from Looper.loop, after quit, breaks out. Only an IllegalStateException
        // goes back round; any other throwable leaves run.
        while (!isInterrupted()) {
            try {
                Looper.loop();
                break;
            } catch (IllegalStateException ex) {
                // isExoPlayerIse changes only the log text; every IllegalStateException is
                // recovered the same way.
                boolean isExoPlayerIse = false;
                for (StackTraceElement frame : ex.getStackTrace()) {
                    if (StringsKt.contains(frame.getClassName(), "ExoPlayerImpl", false)) {
                        isExoPlayerIse = true;
                        break;
                    }
                }

                long now = SystemClock.elapsedRealtime();
                long elapsed = now - this.lastErrorTime;
                // Example: errors at 1000 ms and 30000 ms share one window. An error at 62000 ms
                // is more than 60000 ms past 1000, so it opens a new window, and the count
                // restarts at 0 before the increment.
                if (this.lastErrorTime == 0L || elapsed > 60_000L) {
                    this.lastErrorTime = now;
                    this.recoveryCount = 0;
                }
                this.recoveryCount = this.recoveryCount + 1;
                // The 51st error within one window throws a StateException that wraps the
                // original, ending the loop and the thread.
                if (this.recoveryCount > 50) {
                    String threadName = getName();
                    Logger.logErrorWithCause("ResilientHandlerThread", 1,
                            StringBuilderUtil.appendAndBuild(
                                    StringBuilderUtils.buildWithCount(this.recoveryCount,
                                            "ExoPlayer ISE recovery cap exhausted on ", threadName,
                                            " (", " in 60000ms, classNameMatched="),
                                    isExoPlayerIse, ") — rethrowing; eager UEH should suppress"),
                            ex);
                    throw new StateException(ex.getMessage(), ex);
                }
                String threadName = getName();
                Logger.logErrorWithCause("ResilientHandlerThread", 1,
                        StringBuilderUtil.appendAndBuild(
                                StringUtils5.buildWithCount(this.recoveryCount,
                                        "ExoPlayer ISE recovery #", "/50 on ", threadName,
                                        " within 60000ms window (classNameMatched="),
                                isExoPlayerIse, ")"),
                        ex);
                // A failing callback is logged and swallowed, so the loop is still re-entered.
                try {
                    RecoveryCallback recoveryCallback = this.recoveryCallback;
                    if (recoveryCallback != null) {
                        recoveryCallback.invoke();
                    }
                } catch (Exception callbackEx) {
                    Logger.logErrorWithCause("ResilientHandlerThread", 1, "Recovery callback failed on " + getName(), callbackEx);
                }
            }
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
