/*
 * Okio sink that discards everything: write skips the given byte count in the buffer, close and
 * flush do nothing, and it has no timeout.
 */
package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

public final class NullSink implements Sink {
    @Override // okio.Sink
    public final void close() {
    }

    @Override // okio.Sink, java.io.Flushable
    public final void flush() {
    }

    @Override // okio.Sink
    public final Timeout timeout() {
        return Timeout.NONE;
    }

    @Override // okio.Sink
    public final void write(Buffer buffer, long byteCount) throws IOException {
        // A null buffer throws NullPointerException before the skip.
        buffer.getClass();
        buffer.skip(byteCount);
    }
}
