/*
 * CancellationException that also keeps the Job it names; the field is transient, so serialization
 * drops it.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class TypedCancellationException extends CancellationException {
    public final transient kotlinx.coroutines.Job reason;

    public TypedCancellationException(String message, kotlinx.coroutines.Job coroutine) {
        super(message);
        this.reason = coroutine;
    }
}
