package unnamed;

import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import okio.Buffer;
import okio.BufferedSink;
import okio.Sink;
import okio.Timeout;

/**
 * A Sink which can compress data using GZIP.
 */
public final class GzipSink implements Sink {
    public final BufferingSink sink;
    public final Deflater deflater;
    public final DeflatingSink deflaterSink;
    public boolean closed;
    public final CRC32 crc = new CRC32();

    public GzipSink(BufferedSink sink) {
        this.sink = new BufferingSink(sink);
        // nowrap is true, so the deflater emits raw deflate; this class writes the gzip header and
        // trailer itself.
        this.deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
        this.deflaterSink = new DeflatingSink(this.sink, this.deflater);

        // Write the Gzip header directly into the buffer.
        Buffer buffer = this.sink.buffer;
        // The header is 10 bytes: 2 ID, 1 CM, 1 FLG, 4 MTIME, 1 XFL, 1 OS.
        buffer.writeShort(0x1f8b);  // ID1 and ID2: gzip file identifier.
        buffer.writeByte(8);  // CM: Compression Method deflate.
        buffer.writeByte(0);  // FLG: No flags.
        buffer.writeInt(0);  // MTIME: No timestamp.
        buffer.writeByte(0);  // XFL: No extra flags.
        buffer.writeByte(0);  // OS: Unknown OS.
    }

    @Override
    public void write(Buffer source, long byteCount)
            throws IOException
    {
        // A negative count is reported and nothing is written.
        if (byteCount < 0) {
            ErrorHelper.illegalArgument("byteCount < 0: " + byteCount);
            return;
        }
        // A zero-length write touches neither the CRC nor the deflater.
        if (byteCount == 0) return;

        // The CRC must be read before deflaterSink consumes the bytes from source; the other order
        // would read data already removed.
        updateCrc(source, byteCount);
        deflaterSink.write(source, byteCount);
    }

    @Override
    public void flush() throws IOException {
        deflaterSink.flush();
    }

    @Override
    public Timeout timeout() {
        return sink.sink.timeout();
    }

    @Override
    public void close() throws IOException {
        if (closed) return;

        // Emit the GZIP trailer that contains the CRC of the data and its size.
        Throwable thrown = null;
        // Every step below is attempted even if an earlier one fails; only the first failure is
        // rethrown.
        try {
            deflaterSink.deflater.finish();
            deflaterSink.deflate(false);
            writeIntLe((int) crc.getValue());
            // The trailer length is the input size modulo 2^32, so truncating to int matches.
            writeIntLe((int) deflater.getBytesRead());
        } catch (Throwable e) {
            thrown = e;
        }

        try {
            deflater.end();
        } catch (Throwable e) {
            if (thrown == null) thrown = e;
        }

        try {
            sink.close();
        } catch (Throwable e) {
            if (thrown == null) thrown = e;
        }
        // closed is set even on failure, so a second close does nothing.
        closed = true;

        if (thrown != null) throw rethrow(thrown);
    }

    /**
     * Updates the CRC with the given bytes.
     */
    private void updateCrc(Buffer buffer, long byteCount) {
        // Walks the segments without consuming them; source must hold at least byteCount bytes.
        for (BufferSegment head = buffer.head; byteCount > 0; head = head.next) {
            int segmentLength = (int) Math.min(byteCount, head.limit - head.pos);
            crc.update(head.data, head.pos, segmentLength);
            byteCount -= segmentLength;
        }
    }

    /**
     * Writes the value as four little-endian bytes.
     */
    private void writeIntLe(int value) {
        // Trailer bytes cannot be written once the inner sink is closed.
        if (sink.closed) {
            throw new IllegalStateException("closed");
        }
        // writeInt is big-endian; reversing first gives little-endian, e.g. 0x01020304 goes out as
        // 04 03 02 01.
        sink.buffer.writeInt(CoroutineLauncher.reverseBytes(value));
        sink.emitCompleteSegments();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
