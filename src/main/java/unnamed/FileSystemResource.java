/*
 * Wraps one file path on a file system as a closeable resource. It opens a buffered source on
 * demand and releases it, together with an extra AutoCloseable, on close. All state is guarded by
 * a single lock, so close, source and getMetadata see the same closed flag. Once the resource is
 * closed, both accessors throw IllegalStateException.
 */
package unnamed;

import okio.BufferedSource;
import okio.Okio;

public final class FileSystemResource implements FileSourceHandle {
    public boolean closed;
    public final AutoCloseable closeable;
    public final PackageMapper fileSystem;
    public final Object lock;
    public final String name;
    public final Action2 path;
    public BufferedSource bufferedSource;

    public FileSystemResource(Action2 action2, PackageMapper packageMapper, String str, AutoCloseable autoCloseable) {
        this.path = action2;
        this.fileSystem = packageMapper;
        this.name = str;
        this.closeable = autoCloseable;
        this.lock = new Object();
    }

    @Override
    public final AppHelpers3 getAttributes() {
        // No attributes are provided, so callers always get null.
        return null;
    }

    @Override
    public final void close() {
        synchronized (this.lock) {
            this.closed = true;
            BufferedSource bufferedSource = this.bufferedSource;
            if (bufferedSource != null) {
                // Checked exceptions from closing are ignored. A runtime exception propagates, and
                // in that case the second closeable is not closed.
                try {
                    bufferedSource.close();
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception unused) {
                }
            }
            AutoCloseable autoCloseable = this.closeable;
            if (autoCloseable != null) {
                try {
                    HashUtils.closeQuietly(autoCloseable);
                } catch (RuntimeException e2) {
                    throw e2;
                } catch (Exception unused2) {
                }
            }
        }
    }

    @Override
    public final PackageMapper getFileSystem() {
        return this.fileSystem;
    }

    @Override
    public final Action2 getMetadata() {
        Action2 action2;
        synchronized (this.lock) {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
            // Returns the path given at construction.
            action2 = this.path;
        }
        return action2;
    }

    @Override
    public final BufferedSource source() {
        BufferedSource peekingSource;
        synchronized (this.lock) {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
            peekingSource = this.bufferedSource;
            // The source is opened once and cached, so every caller before close shares the same
            // buffered source and its read position.
            if (peekingSource == null) {
                Action2 action2 = this.path;
                peekingSource = Okio.buffer(this.fileSystem.source(action2));
                this.bufferedSource = peekingSource;
            }
        }
        return peekingSource;
    }
}
