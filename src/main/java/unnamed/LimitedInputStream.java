/*
 * Caps how many bytes can be read or skipped from a wrapped ByteArrayInputStream at the count held
 * in remaining. Once the cap is used up it reports end of stream, even if the source has more.
 * Every read, skip and available call clamps its request to remaining and subtracts only what the
 * source actually delivered.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

public final class LimitedInputStream extends FilterInputStream {
    /**
     * This field is public and mutable, so the cap can be changed between calls. At zero or below,
     * reads return -1.
     */
    public int remaining;

    @Override // java.io.FilterInputStream, java.io.InputStream
    public int available() throws IOException {
        return Math.min(super.available(), this.remaining);
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public int read() throws IOException {
        if (this.remaining <= 0) {
            return -1;
        }
        int read = super.read();
        // Reaching the end of the source leaves remaining unchanged.
        if (read < 0) {
            return read;
        }
        this.remaining--;
        return read;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int limit = this.remaining;
        if (limit <= 0) {
            return -1;
        }
        // For example, with remaining 3, read(buf, 0, 10) asks the source for at most 3 bytes.
        // Once those arrive remaining is 0, and the next call returns -1 without touching the
        // source.
        int read = super.read(buffer, offset, Math.min(length, limit));
        if (read < 0) {
            return read;
        }
        this.remaining -= read;
        return read;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public long skip(long byteCount) throws IOException {
        long skip = super.skip(Math.min(byteCount, (long) this.remaining));
        if (skip < 0) {
            return skip;
        }
        // The skipped count cannot exceed the clamped request, so the difference fits back into an
        // int.
        this.remaining = (int) (((long) this.remaining) - skip);
        return skip;
    }

    public LimitedInputStream(ByteArrayInputStream inputStream, int remaining) {
        super(inputStream);
        this.remaining = remaining;
    }
}
