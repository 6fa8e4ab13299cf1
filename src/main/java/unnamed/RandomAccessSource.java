package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Random-access read-only data source with a lock-protected lifecycle and reference counting.
 * <p>
 * Lifecycle:
 * - close() marks the source as closed and releases resources only when refCount == 0
 * - newHandle(position) increments refCount and returns a SourceHandle for the given position
 * - size() checks closed and returns computeSize()
 */
public abstract class RandomAccessSource implements Closeable {

    /**
     * The lock guards closed and refCount. Both change only while it is held.
     */
    public final ReentrantLock lock = new ReentrantLock();

    /**
     * Returns the total number of bytes available in this source.
     *
     * @throws IOException if an I/O error occurs while determining the size.
     */
    public abstract long computeSize() throws IOException;

    /**
     * Attempts to read up to {@code length} bytes starting from the given {@code position}.
     */
    public abstract int readAt(long position, byte[] buffer, int offset, int length);

    /**
     * Releases all resources associated with this source.
     */
    public abstract void releaseResources();

    public boolean closed = false;
    public int refCount = 0;


    /**
     * Marks this source as closed and releases resources immediately if no references exist.
     */
    @Override
    public final void close() {
        lock.lock();

        try {
            // Checking closed first means releaseResources can run at most once from close.
            if (closed) return;   // idempotent close
            closed = true;

            // While handles are outstanding, close only marks the source closed. releaseResources
            // is not called here.
            if (refCount != 0) return;
        } finally {
            lock.unlock();
        }

        // Resources are released outside the lock, after closed is already set.
        releaseResources();
    }


    /**
     * Creates a new {@link SourceHandle} starting at the given {@code position},
     * incrementing the reference count.
     *
     * @throws IllegalStateException if the underlying source has been closed.
     */
    public final SourceHandle newHandle(long position) {
        lock.lock();

        try {
            // Once closed, no new handle is created, so refCount never rises after close.
            if (closed) throw new IllegalStateException("closed");
            refCount++;
        } finally {
            lock.unlock();
        }

        return new SourceHandle(this, position);
    }

    /**
     * Returns the total size (in bytes) of this source.
     *
     * @throws IllegalStateException if the source has been closed.
     */
    public final long size() throws IOException {
        lock.lock();

        try {
            if (closed) throw new IllegalStateException("closed");
        } finally {
            lock.unlock();
        }

        // computeSize runs after the lock is released. A concurrent close can therefore happen
        // between the check and the read.
        return computeSize();
    }
}
