/*
 * Adapts a socket's InputStream to the buffer-source contract. read fills a segment of the sink
 * under a SocketTimeout, and close shuts down only the input half unless both directions end up
 * closed. The MultiHolder shares the Socket and an AtomicInteger of closed-direction bits, so
 * closing is coordinated by compare-and-set. Checked exceptions pass through rethrow unchanged.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

import okio.AsyncTimeout;
import okio.Buffer;
import okio.Timeout;

/**
 * A {@link BufferSource} that reads data from a {@link Socket}.
 */
public final class SocketSource implements BufferSource {
    public final InputStream input;
    /**
     * primary holds the Socket and secondary the AtomicInteger; bit value 2 marks the input as
     * closed, and 3 is taken to mean both directions.
     */
    public final MultiHolder connection;
    public final SocketTimeout timeout;

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    @Override
    public final String toString() {
        Socket socket = (Socket) this.connection.primary;
        return "source(" + socket + ")";
    }

    @Override
    public final long read(Buffer sink, long byteCount) {
        try {
            sink.getClass();
            // A count of zero returns 0 without touching the socket or the timeout; a negative
            // count goes to ErrorThrower with the count in the message.
            if (byteCount == 0) {
                return 0;
            } else if (byteCount < 0) {
                ErrorThrower.throwIllegalArgumentValue(StringUtils3.withPrefix(byteCount, "byteCount < 0: "));
                return 0;
            } else {
                SocketTimeout socketTimeout = this.timeout;
                // The timeout is checked before any segment is taken from the sink.
                socketTimeout.throwIfReached();
                BufferSegment segment = sink.m0(1);
                int read;
                try {
                    // Reads at most the free space left in the 8192-byte segment: with a limit of
                    // 8000 and a request of 500, at most 192 bytes are read.
                    int toRead = (int) Math.min(byteCount, 8192 - segment.limit);
                    socketTimeout.enter();
                    try {
                        try {
                            read = this.input.read(segment.data, segment.limit, toRead);
                        } catch (IOException e) {
                            // When exit reports that the timeout fired during the read, the
                            // IOException is wrapped as a timeout exception.
                            throw socketTimeout.exit() ? socketTimeout._access$newTimeoutException(e) : e;
                        }
                    } catch (Throwable th) {
                        socketTimeout.exit();
                        throw th;
                    }
                    // A read that succeeded is still turned into a timeout exception when the
                    // timeout fired during it.
                    if (socketTimeout.exit()) {
                        throw socketTimeout._access$newTimeoutException(null);
                    }
                } catch (AssertionError e2) {
                    // AssertionErrors that isSocketError recognizes become IOExceptions; any other
                    // AssertionError propagates.
                    if (AssertionErrors.isSocketError(e2)) {
                        throw new IOException(e2);
                    }
                    throw e2;
                }
                if (read == -1) {
                    // return an unused segment to the pool
                    if (segment.pos == segment.limit) {
                        sink.d = segment.pop();
                        SegmentPool.recycle(segment);
                    }
                    return -1;
                }
                // Advancing the limit makes the new bytes part of the segment; the count is
                // returned as a long.
                segment.limit += read;
                long j = read;
                sink.e += j;
                return j;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final void close() {
        try {
            MultiHolder multiHolder = this.connection;
            AsyncTimeout asyncTimeout = this.timeout;
            asyncTimeout.enter();
            boolean checkTimeout = true;
            try {
                try {
                    AtomicInteger state = (AtomicInteger) multiHolder.secondary;
                    Socket socket = (Socket) multiHolder.primary;
                    state.getClass();
                    // set the input-closed bit once; 0 means it was already set
                    int next;
                    while (true) {
                        int current = state.get();
                        // For example, state 1 becomes 3 and state 0 becomes 2, while a state that
                        // already has 2 gives 0, so a second close does nothing.
                        if ((current & 2) != 0) {
                            next = 0;
                            break;
                        }
                        next = current | 2;
                        if (state.compareAndSet(current, next)) {
                            break;
                        }
                    }
                    // A repeated close makes no socket call and does not report a timeout.
                    if (next == 0) {
                        checkTimeout = false;
                    } else if (next == 3) {
                        // both directions closed
                        socket.close();
                    } else if (!socket.isClosed() && !socket.isInputShutdown()) {
                        try {
                            // Only the input half is shut down so that the output can go on; a
                            // socket that cannot half-close gets its input stream closed instead.
                            socket.shutdownInput();
                        } catch (UnsupportedOperationException unused) {
                            this.input.close();
                        }
                    } else {
                        // A socket that is already closed or has its input shut down needs no
                        // action and skips the timeout check.
                        checkTimeout = false;
                    }
                } catch (IOException e) {
                    throw asyncTimeout.exit() ? asyncTimeout._access$newTimeoutException(e) : e;
                }
            } catch (Throwable th) {
                asyncTimeout.exit();
                throw th;
            }
            // Paths that did no blocking work still exit the timeout but never report it as fired.
            if (!checkTimeout) {
                asyncTimeout.exit();
                return;
            }
            if (asyncTimeout.exit()) {
                throw asyncTimeout._access$newTimeoutException(null);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public SocketSource(MultiHolder multiHolder) throws IOException {
        this.connection = multiHolder;
        Socket socket = (Socket) multiHolder.primary;
        // getInputStream throws IOException for a closed or unconnected socket; the timeout is
        // bound to the same socket.
        this.input = socket.getInputStream();
        this.timeout = new SocketTimeout(socket);
    }

    /**
     * The unchecked generic cast lets checked exceptions escape without a throws clause; the
     * return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
