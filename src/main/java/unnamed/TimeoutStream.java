/*
 * Okio sink with two modes chosen by the constructor. Kind 0 wraps another sink in an
 * AsyncTimeout: write, flush and close each run between enter and exit, and an exit that reports a
 * timeout turns the result into the timeout's exception. Kind 1 writes a buffer straight to an
 * OutputStream, checking a Timeout before each segment and recycling segments it drains. Field
 * roles swap by kind: delegate is the AsyncTimeout or the OutputStream, and the field named
 * timeout holds the wrapped sink or the Timeout.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import okio.AsyncTimeout;
import okio.Buffer;
import okio.Sink;
import okio.Timeout;

public final class TimeoutStream implements Sink {
    /**
     * 0 for the AsyncTimeout wrapper, 1 for the OutputStream writer; every method switches on it
     * and casts both fields to match.
     */
    public final int kind;
    public final Object delegate;
    public final Object timeout;

    /**
     * Kind 0 stores the AsyncTimeout in delegate and the wrapped sink in timeout.
     */
    public TimeoutStream(AsyncTimeout asyncTimeout, Sink sink) {
        this.kind = 0;
        this.delegate = asyncTimeout;
        this.timeout = sink;
    }

    @Override // okio.Sink
    public final void close() throws IOException {
        int kind = this.kind;
        Object target = this.timeout;
        switch (kind) {
            case 0:
                AsyncTimeout asyncTimeout = (AsyncTimeout) this.delegate;
                // enter comes before the close so the timeout covers it.
                asyncTimeout.enter();
                try {
                    try {
                        ((Sink) target).close();
                    } catch (IOException e) {
                        // On an IOException, a true exit means the timeout fired, so the failure
                        // is rethrown as the timeout exception built from it.
                        if (asyncTimeout.exit()) {
                            throw asyncTimeout._access$newTimeoutException(e);
                        }
                        throw e;
                    }
                } catch (Throwable thrown) {
                    asyncTimeout.exit();
                    throw thrown;
                }
                // Even a close that returned normally fails when exit reports that the timeout
                // fired while it ran.
                if (asyncTimeout.exit()) {
                    throw asyncTimeout._access$newTimeoutException(null);
                }
                return;
            // Kind 1 closes only the OutputStream; the Timeout is not consulted.
            default:
                ((OutputStream) this.delegate).close();
                return;
        }
    }

    @Override // okio.Sink, java.io.Flushable
    public final void flush() throws IOException {
        int kind = this.kind;
        Object target = this.timeout;
        switch (kind) {
            case 0:
                AsyncTimeout asyncTimeout = (AsyncTimeout) this.delegate;
                // The same enter, exit and timeout-exception handling as close, around flush.
                asyncTimeout.enter();
                try {
                    try {
                        ((Sink) target).flush();
                    } catch (IOException e) {
                        if (asyncTimeout.exit()) {
                            throw asyncTimeout._access$newTimeoutException(e);
                        }
                        throw e;
                    }
                } catch (Throwable thrown) {
                    asyncTimeout.exit();
                    throw thrown;
                }
                if (asyncTimeout.exit()) {
                    throw asyncTimeout._access$newTimeoutException(null);
                }
                return;
            default:
                ((OutputStream) this.delegate).flush();
                return;
        }
    }

    @Override // okio.Sink
    public final Timeout timeout() {
        // Kind 0 exposes the AsyncTimeout itself; kind 1 exposes the Timeout given to its
        // constructor.
        switch (this.kind) {
            case 0:
                return (AsyncTimeout) this.delegate;
            default:
                return (Timeout) this.timeout;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "AsyncTimeout.sink(" + ((Sink) this.timeout) + ")";
            default:
                return "sink(" + ((OutputStream) this.delegate) + ")";
        }
    }

    @Override // okio.Sink
    public final void write(Buffer buffer, long byteCount) throws IOException {
        int kind = this.kind;
        Object first = this.delegate;
        Object second = this.timeout;
        buffer.getClass();
        switch (kind) {
            case 0:
                CoroutineLauncher.checkOffsetAndCount(buffer.e, 0L, byteCount);
                // Each pass sends one chunk under its own enter and exit, so the timeout applies
                // per chunk rather than to the whole write.
                while (true) {
                    long toWrite = 0;
                    if (byteCount <= 0) {
                        return;
                    }
                    BufferSegment segment = buffer.d;
                    segment.getClass();
                    // Gather at most 64 KiB worth of whole segments per write.
                    while (true) {
                        // E.g. 8192-byte segments with byteCount 100000: eight segments sum to
                        // 65536, the loop stops, and 65536 bytes go out; the next pass caps at the
                        // remaining 34464.
                        if (toWrite < 65536) {
                            toWrite += segment.limit - segment.pos;
                            // Capping at byteCount keeps the chunk within the bytes asked for,
                            // even when the last counted segment holds more.
                            if (toWrite >= byteCount) {
                                toWrite = byteCount;
                                break;
                            }
                            segment = segment.next;
                            segment.getClass();
                        } else {
                            break;
                        }
                    }
                    AsyncTimeout asyncTimeout = (AsyncTimeout) first;
                    Sink sink = (Sink) second;
                    asyncTimeout.enter();
                    try {
                        try {
                            sink.write(buffer, toWrite);
                        } catch (IOException e) {
                            if (asyncTimeout.exit()) {
                                throw asyncTimeout._access$newTimeoutException(e);
                            }
                            throw e;
                        }
                    } catch (Throwable thrown) {
                        asyncTimeout.exit();
                        throw thrown;
                    }
                    // A chunk that wrote normally still fails when exit reports that the timeout
                    // fired.
                    if (asyncTimeout.exit()) {
                        throw asyncTimeout._access$newTimeoutException(null);
                    }
                    byteCount -= toWrite;
                }
            default:
                CoroutineLauncher.checkOffsetAndCount(buffer.e, 0L, byteCount);
                // The Timeout is checked before every segment copy, so a reached deadline stops
                // the loop between segments.
                while (byteCount > 0) {
                    ((Timeout) second).throwIfReached();
                    BufferSegment head = buffer.d;
                    head.getClass();
                    // Copies at most what the current segment holds, e.g. byteCount 10000 with
                    // 8192 readable bytes copies 8192 and leaves 1808 for the next pass.
                    int count = (int) Math.min(byteCount, head.limit - head.pos);
                    ((OutputStream) first).write(head.data, head.pos, count);
                    int newPos = head.pos + count;
                    head.pos = newPos;
                    long written = count;
                    byteCount -= written;
                    buffer.e -= written;
                    // A fully read segment is unlinked and handed to SegmentCache; a partly read
                    // one stays with pos advanced.
                    if (newPos == head.limit) {
                        buffer.d = head.pop();
                        SegmentCache.recycle(head);
                    }
                }
                return;
        }
    }

    public TimeoutStream(OutputStream outputStream, Timeout timeout) {
        this.kind = 1;
        // A null outputStream throws NullPointerException here.
        outputStream.getClass();
        this.delegate = outputStream;
        this.timeout = timeout;
    }
}
