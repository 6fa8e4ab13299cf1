/*
 * Forwards each okio Sink operation (write, flush, close and timeout) straight to a wrapped sink.
 * Because the class is abstract, a subclass can override just the calls it needs to change and
 * inherit plain forwarding for the rest.
 */
package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

public abstract class ForwardingSink implements Sink {
    private final Sink delegate;

    @Override // java.io.Flushable
    public void flush() throws IOException {
        this.delegate.flush();
    }

    public ForwardingSink(Sink sink) {
        this.delegate = sink;
    }

    @is5
    public final Sink _deprecated_delegate() {
        return this.delegate;
    }

    public final Sink delegate() {
        return this.delegate;
    }

    @Override // okio.Sink
    public void write(Buffer buffer, long byteCount) throws IOException {
        this.delegate.write(buffer, byteCount);
    }

    @Override // okio.Sink, java.io.Closeable, java.lang.AutoCloseable
    public void close() {
        // close() declares no exception, but the delegate may throw IOException. Catching
        // Throwable and passing it to rethrowUnchecked lets the original exception escape
        // unwrapped.
        try {
            this.delegate.close();
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override // okio.Sink
    public Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override // java.lang.Object
    public String toString() {
        // Prints the subclass's simple name around the delegate, for example
        // CountingSink(<delegate's toString>).
        return getClass().getSimpleName() + '(' + this.delegate + ')';
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the erased cast performs no
        // check, so a checked throwable is thrown as it is. The return type exists only so callers
        // can write throw; the method never returns.
        throw (T) thrown;
    }
}
