/*
 * okio Sink that writes to a socket's OutputStream. Each blocking call sits between enter() and
 * exit() of a SocketTimeout. When exit reports that the deadline passed, an IOException becomes a
 * timeout exception, and a timeout exception is thrown even after a call that succeeded. write
 * drains the buffer one segment at a time and recycles segments it has fully consumed. close works
 * with an AtomicInteger shared through the connection holder: bit 1 marks this sink closed, and
 * when the value reaches 3 the whole socket is closed. All throwables are rethrown unchanged
 * through sneakyThrow.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

import okio.Buffer;
import okio.Segment;
import okio.Sink;
import okio.Timeout;

public final class SocketSink implements Sink {

    public final OutputStream outputStream;
    public final SocketTimeout timeout;
    public final MultiHolder connection;

    public SocketSink(MultiHolder socketHolder) throws java.io.IOException {
        // primary must be a Socket. secondary must hold the AtomicInteger that close uses.
        Socket socket = (Socket) socketHolder.primary;
        this.connection = socketHolder;
        this.outputStream = socket.getOutputStream();
        this.timeout = new SocketTimeout(socket);
    }

    @Override
    public final void flush() {
        try {
            okio.AsyncTimeout timeout = this.timeout;
            timeout.enter();
            try {
                try {
                    this.outputStream.flush();
                } catch (IOException e) {
                    // exit returns true when the deadline fired during the call, so the
                    // IOException is reported as a timeout.
                    throw timeout.exit() ? timeout._access$newTimeoutException(e) : e;
                }
            } catch (Throwable e) {
                timeout.exit();
                throw e;
            }
            // A flush that succeeded after the deadline still fails with a timeout.
            if (timeout.exit()) {
                throw timeout._access$newTimeoutException(null);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Timeout timeout() {
        return this.timeout;
    }

    @Override
    public String toString() {
        Socket socket = (Socket) this.connection.primary;
        return "sink(" + socket + ")";
    }

    @Override
    public void write(Buffer source, long byteCount) {
        try {
            source.getClass();
            // Rejects a byteCount outside the allowed range before any byte is written.
            CoroutineLauncher.checkOffsetAndCount(source.e, 0L, byteCount);
            long remaining = byteCount;
            while (remaining > 0) {
                SocketTimeout timeout = this.timeout;
                // Checked before each chunk, so a deadline that passes between chunks stops the
                // write.
                timeout.throwIfReached();
                Segment segment = source.d;
                segment.getClass();
                // A chunk never goes past the current segment. With 10000 bytes left and a segment
                // at pos 0 and limit 8192, 8192 bytes go out first and 1808 come from the next
                // segment.
                int chunkSize = (int) Math.min(remaining, segment.limit - segment.pos);
                timeout.enter();
                try {
                    try {
                        this.outputStream.write(segment.data, segment.pos, chunkSize);
                    } catch (IOException e) {
                        throw timeout.exit() ? timeout._access$newTimeoutException(e) : e;
                    }
                } catch (Throwable e) {
                    timeout.exit();
                    throw e;
                }
                if (timeout.exit()) {
                    throw timeout._access$newTimeoutException(null);
                }
                // The counters move only after the write succeeded, so after a failure the segment
                // still holds the unwritten bytes.
                segment.pos += chunkSize;
                remaining -= chunkSize;
                source.e -= chunkSize;
                // A fully consumed segment is unlinked, the head moves to the next one, and the
                // used segment goes back to the pool.
                if (segment.pos == segment.limit) {
                    Segment next = segment.pop();
                    source.d = next;
                    SegmentPool.recycle(segment);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void close() {
        try {
            OutputStream stream = this.outputStream;
            MultiHolder conn = this.connection;
            okio.AsyncTimeout timeout = this.timeout;
            timeout.enter();
            alreadyClosed: {
                nothingToShutDown: {
                    try {
                        try {
                            AtomicInteger state = (AtomicInteger) conn.secondary;
                            Socket socket = (Socket) conn.primary;
                            state.getClass();
                            // Set the sink's closed bit; once both bits are set the whole socket is closed.
                            while (true) {
                                int val = state.get();
                                int newVal;
                                // If bit 1 is already set, this sink was closed before, newVal
                                // stays 0, and the code exits through alreadyClosed. Otherwise the
                                // compare-and-set loop retries until it sets bit 1 without racing
                                // another thread.
                                if ((val & 1) != 0) {
                                    newVal = 0;
                                } else {
                                    newVal = val | 1;
                                    if (!state.compareAndSet(val, newVal)) {
                                        continue;
                                    }
                                }
                                if (newVal != 0) {
                                    // A value other than 3 means the other side is still open, so
                                    // only the output half is shut after a final flush. Closing
                                    // the stream is the fallback for sockets that do not support
                                    // half-close.
                                    if (newVal != 3) {
                                        if (!socket.isClosed() && !socket.isOutputShutdown()) {
                                            stream.flush();
                                            try {
                                                socket.shutdownOutput();
                                                break;
                                            } catch (UnsupportedOperationException ignore) {
                                                stream.close();
                                                break;
                                            }
                                        }
                                        // The socket is already closed or its output is already
                                        // shut, so only the timeout is exited.
                                        break nothingToShutDown;
                                    }
                                    // Both bits are set, so the second closer closes the whole
                                    // socket.
                                    socket.close();
                                    break;
                                }
                                break alreadyClosed;
                            }
                        } catch (IOException e) {
                            throw timeout.exit() ? timeout._access$newTimeoutException(e) : e;
                        }
                    } catch (Throwable e) {
                        timeout.exit();
                        throw e;
                    }
                    // After a successful shutdown or close, a deadline that passed still turns
                    // into a timeout exception.
                    if (timeout.exit()) {
                        throw timeout._access$newTimeoutException(null);
                    }
                    return;
                }
                timeout.exit();
                return;
            }
            // A repeated close is a no-op apart from exiting the timeout.
            timeout.exit();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
