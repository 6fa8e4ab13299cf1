/*
 * Wraps an okio BufferedSource together with a file-system object and an attributes object, with a
 * closed flag that every method except the plain getters reads or writes under one lock. close
 * marks the handle closed and then closes the source, rethrowing runtime exceptions and dropping
 * checked ones. After close, source() and getMetadata() throw IllegalStateException("closed").
 */
package unnamed;

import okio.BufferedSource;

public final class SourceFileHandle implements FileSourceHandle {
    public boolean closed;
    public final PackageMapper fileSystem;
    public final AppHelpers3 path;
    public final Object lock;
    public final BufferedSource source;

    public SourceFileHandle(BufferedSource bufferedSource, PackageMapper packageMapper, AppHelpers3 appHelpers) {
        this.fileSystem = packageMapper;
        this.path = appHelpers;
        this.lock = new Object();
        this.source = bufferedSource;
    }

    @Override
    public AppHelpers3 getAttributes() {
        return this.path;
    }

    @Override
    public void close() {
        Object object = this.lock;
        synchronized (object) {
            // The flag is set before the source is closed, so later source() calls fail with
            // "closed" even if closing throws.
            this.closed = true;
            BufferedSource channel = this.source;
            if (channel != null) {
                try {
                    channel.close();
                } catch (RuntimeException runtimeException) {
                    throw runtimeException;
                } catch (Exception exception) {
                    // Checked errors on close are ignored.
                }
            }
        }
    }

    @Override
    public Action2 getMetadata() {
        Object object = this.lock;
        synchronized (object) {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
        }
        // While the handle is open, the metadata result is null.
        return null;
    }

    @Override
    public BufferedSource source() {
        BufferedSource bufferedSource;
        Object object = this.lock;
        synchronized (object) {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
            BufferedSource bufferedSource2 = this.source;
            // A null source fails here with NullPointerException instead of being returned.
            if (bufferedSource2 == null) {
                throw new NullPointerException();
            }
            bufferedSource = bufferedSource2;
        }
        return bufferedSource;
    }

    @Override
    public PackageMapper getFileSystem() {
        return this.fileSystem;
    }

}
