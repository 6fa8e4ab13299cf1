/*
 * Holds a body that starts as a BufferedSource and can be copied into a temporary file under a
 * directory supplied lazily. contentType drains the whole source into that file, then drops the
 * source and the directory supplier and keeps the file. After that, source() reopens a buffered
 * source from the file on demand. trailers, source and contentType are synchronized and throw
 * IllegalStateException("closed") once close has run. close releases any open source and deletes
 * any file.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

import kotlin.jvm.functions.Function0;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public final class FileSourceCache extends ResponseBodyWrapper {
    public final AnalyticsMapper analytics;
    /**
     * Set only by close and never cleared. trailers, source and contentType check it, but timeline
     * does not.
     */
    public boolean closed;
    /**
     * Null until contentType has copied the source, then the temporary file.
     */
    public Action2 file;
    /**
     * Invoked at most once, by the first successful copy in contentType. It is set to null
     * afterwards.
     */
    public Function0 cacheDirectory;
    /**
     * Set to null once contentType has drained it into the file. source() then recreates it from
     * the file.
     */
    public BufferedSource source;

    public FileSourceCache(BufferedSource source, Function0 cacheDirectory, AnalyticsMapper analytics) {
        this.analytics = analytics;
        this.source = source;
        this.cacheDirectory = cacheDirectory;
    }

    @Override
    public final AnalyticsMapper timeline() {
        return this.analytics;
    }

    @Override
    public final synchronized Action2 trailers() {
        if (!this.closed) {
            // Returns null if contentType has not yet copied the source.
            return this.file;
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public final synchronized BufferedSource source() {
        if (!this.closed) {
            BufferedSource source2 = this.source;
            if (source2 != null) {
                return source2;
            }
            Action2 file2 = this.file;
            file2.getClass();
            // Opens a new buffered source on the file and caches it, so later calls get the same
            // source until close.
            BufferedSource buffer = Okio.buffer(PackageMapper.SYSTEM.source(file2));
            this.source = buffer;
            return buffer;
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public final synchronized Action2 contentType() {
        try {
            if (!this.closed) {
                Action2 f = this.file;
                if (f != null) {
                    return f;
                }
                Function0 function0 = this.cacheDirectory;
                function0.getClass();
                File cacheDir = (File) function0.invoke();
                // A path that does not exist also fails this check.
                if (cacheDir.isDirectory()) {
                    // The file gets the prefix "tmp" and, with a null suffix, the default ".tmp"
                    // suffix from File.createTempFile.
                    Action2 tempFile = SharedCallbacks.fromFile(File.createTempFile("tmp", null, cacheDir));
                    BufferedSink sink = Okio.buffer(PackageMapper.SYSTEM.sink(tempFile, false));
                    Throwable failure = null;
                    try {
                        BufferedSource source2 = this.source;
                        source2.getClass();
                        // Reads the source until it is exhausted, so it cannot be read again
                        // afterwards.
                        sink.writeAll(source2);
                    } catch (Throwable th) {
                        failure = th;
                    }
                    // The sink is always closed; a close error is attached to an earlier write error
                    try {
                        sink.close();
                    } catch (Throwable closeError) {
                        if (failure != null) {
                            ThrowableUtils.addSuppressed(failure, closeError);
                        } else {
                            failure = closeError;
                        }
                    }
                    // If the write or close fails, the fields are left unchanged, so file stays
                    // null and the next call tries the copy again.
                    if (failure != null) {
                        throw failure;
                    }
                    // Runs only after a full write and close. The drained source is dropped and
                    // the directory supplier is no longer needed.
                    this.source = null;
                    this.file = tempFile;
                    this.cacheDirectory = null;
                    return tempFile;
                } else {
                    throw new IllegalStateException("cacheDirectory must be a directory.");
                }
            } else {
                throw new IllegalStateException("closed");
            }
        } catch (Throwable error) {
            // Rethrows every failure, including IOException and the IllegalStateException cases,
            // as the same object without wrapping.
            throw sneakyThrow(error);
        }
    }

    @Override
    public final synchronized void close() throws IOException {
        // Set first, so every checked accessor fails from now on even if the cleanup below throws.
        this.closed = true;
        BufferedSource source2 = this.source;
        if (source2 != null) {
            ImageUtils.closeQuietly(source2);
        }
        Action2 file2 = this.file;
        if (file2 != null) {
            PackageMapper.SYSTEM.delete(file2);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased to Throwable, so this cast never fails and the original throwable propagates
        // as is.
        throw (T) thrown;
    }
}
