/*
 * CancellationException for a wait that ran past its limit, with that limit in milliseconds in the
 * message.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class TimeoutException2 extends CancellationException {
    public TimeoutException2(long timeoutMillis) {
        super(ReadingFilter.concatWithLong("Timed out waiting for ", timeoutMillis, " ms"));
    }

    @Override
    public final Throwable fillInStackTrace() {
        // Installs the static BaseBuilder trace instead of walking the stack, so no stack capture
        // happens.
        setStackTrace(BaseBuilder.stackTrace);
        return this;
    }
}
