/*
 * Decompresses a zstd stream and keeps two byte counts. CountingSource wraps the raw input that
 * ZstdInputStream reads from, and getCompressedCount reports its count. The inherited count() adds
 * up the decompressed bytes returned by read. Every other stream operation goes straight to the
 * decompressor.
 */
package unnamed;

import com.github.luben.zstd.ZstdInputStream;

import java.io.IOException;
import java.io.InputStream;

public final class ZstdCompressedInputStream extends CountingInputStream implements CompressedSource {
    public final CountingSource countingSource;
    public final ZstdInputStream decompressor;

    public ZstdCompressedInputStream(InputStream input) {
        try {
            Builder builder = (Builder) CountingSource.builder().setInputStream(input);
            this.countingSource = new CountingSource(builder);
            this.decompressor = new ZstdInputStream(this.countingSource);
        } catch (Throwable thrown) {
            // ZstdInputStream's constructor can throw IOException, which is rethrown unwrapped and
            // undeclared. The throw keyword ends the catch path, which the final fields need.
            throw sneakyThrow(thrown);
        }
    }

    @Override // unnamed.CountingInputStream
    public long getCompressedCount() {
        return this.countingSource.getCount();
    }

    @Override // java.io.InputStream
    public int available() throws IOException {
        return this.decompressor.available();
    }

    @Override // java.io.InputStream
    public void close() throws IOException {
        this.decompressor.close();
    }

    @Override // java.io.InputStream
    public synchronized void mark(int readLimit) {
        this.decompressor.mark(readLimit);
    }

    @Override // java.io.InputStream
    public boolean markSupported() {
        return this.decompressor.markSupported();
    }

    @Override // java.io.InputStream
    public int read() throws IOException {
        int b = this.decompressor.read();
        // A byte counts as 1; end of stream (-1) counts as 0.
        count(b == -1 ? 0 : 1);
        return b;
    }

    @Override // java.io.InputStream
    public synchronized void reset() throws IOException {
        this.decompressor.reset();
    }

    @Override // java.io.InputStream
    public long skip(long count) throws IOException {
        // Skipped bytes are not added to the decompressed count.
        long skipped = StreamCopier.skipBytes(this.decompressor, count);
        return skipped;
    }

    public String toString() {
        return this.decompressor.toString();
    }

    @Override // java.io.InputStream
    public int read(byte[] buffer) throws IOException {
        // Goes through the three-argument read so bytes are counted in one place.
        return read(buffer, 0, buffer.length);
    }

    @Override // java.io.InputStream
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // A zero-length request returns 0 without touching the decompressor.
        if (length == 0) {
            return 0;
        }
        int read = this.decompressor.read(buffer, offset, length);
        // count receives exactly what read returned, including -1 at end of stream.
        count(read);
        return read;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
