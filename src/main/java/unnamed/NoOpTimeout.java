/*
 * Timeout that never expires: setting a deadline or a timeout changes nothing and returns the same
 * object, and throwIfReached never throws.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import okio.Timeout;

public final class NoOpTimeout extends Timeout {
    @Override // okio.Timeout
    public final Timeout deadlineNanoTime(long j) {
        return this;
    }

    @Override // okio.Timeout
    public final void throwIfReached() {
    }

    @Override // okio.Timeout
    public final Timeout timeout(long j, TimeUnit timeUnit) {
        // The only effect is a NullPointerException when timeUnit is null.
        timeUnit.getClass();
        return this;
    }
}
