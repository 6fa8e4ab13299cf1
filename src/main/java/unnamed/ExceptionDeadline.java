/*
 * Collects repeated exceptions and rethrows one after a grace period. The first exception is kept.
 * A 200 ms deadline starts on a failure that occurs while PlaybackRegistry reports nothing
 * pending. A failure at or after the deadline throws the first exception with the current one
 * suppressed. Before that, each call only moves retryTime 50 ms ahead, and a throw resets all
 * three fields.
 */
package unnamed;

import android.os.SystemClock;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

public final class ExceptionDeadline {
    public long deadline;
    public long retryTime;
    public Serializable pending;

    public ExceptionDeadline() {
        // This value is the "no time set" marker that handle() checks for.
        this.deadline = -9223372036854775807L;
        this.retryTime = -9223372036854775807L;
    }

    public void handle(Exception exc) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (((Exception) this.pending) == null) {
            this.pending = exc;
        }
        // While pendingCount is above zero, no deadline starts and failures keep being deferred.
        // For example, a first failure at 1000 with nothing pending sets the deadline to 1200.
        if (this.deadline == -9223372036854775807L && PlaybackRegistry.pendingCount.get() <= 0) {
            this.deadline = 200 + elapsedRealtime;
        }
        long due = this.deadline;
        if (due != -9223372036854775807L && elapsedRealtime >= due) {
            Throwable first = (Exception) this.pending;
            // Only the exception from the call that throws is attached; exceptions between the
            // first and the last are not kept.
            if (first != exc) {
                first.addSuppressed(exc);
            }
            Exception toThrow = (Exception) this.pending;
            this.pending = null;
            this.deadline = -9223372036854775807L;
            this.retryTime = -9223372036854775807L;
            throw sneakyThrow(toThrow);
        }
        this.retryTime = elapsedRealtime + 50;
    }

    /**
     * Stores the given values directly, and pending then holds the TimeUnit.
     */
    public ExceptionDeadline(long deadline, long retryTime, TimeUnit timeUnit) {
        this.deadline = deadline;
        this.retryTime = retryTime;
        this.pending = timeUnit;
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
