package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Cancels a child of a scoped flow; carries no stack trace.
 */
public final class ScopeCancellationException extends CancellationException {
    public ScopeCancellationException() {
        super("Child of the scoped flow was cancelled");
    }

    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);

        return this;
    }
}
