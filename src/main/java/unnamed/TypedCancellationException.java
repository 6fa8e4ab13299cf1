package unnamed;

import java.util.concurrent.CancellationException;

public final class TypedCancellationException extends CancellationException {
    /**
     * Transient, so the coroutine reference is dropped when the exception is serialized.
     */
    public final transient ii9 reason;

    public TypedCancellationException(String str, gwg coroutine) {
        super(str);
        this.reason = coroutine;
    }
}
