/*
 * Opens an output stream on a path at construction. Closing closes the stream at most once, and
 * every close also deletes the file at that path. Open failures are rethrown through sneakyThrow,
 * so the constructor declares no checked exception.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class FileOutputWriter implements ValueHolder {
    public boolean closed;
    public final Path path;
    public final OutputStream stream;

    public FileOutputWriter(Path path) {
        try {
            this.path = path;
            try {
                this.stream = Files.newOutputStream(path);
            } catch (FileNotFoundException e) {
                throw e;
            } catch (IOException e2) {
                throw new UncheckedIOException(e2);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override // unnamed.ValueHolder
    public final void close() throws IOException {
        try {
            // The closed flag keeps a second close from closing the stream again.
            if (!this.closed) {
                this.stream.close();
                this.closed = true;
            }
        } finally {
            // In finally, so the file is deleted even if closing the stream throws, and again on
            // every later call.
            FileAndNotificationUtils.deleteFile(this.path);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
