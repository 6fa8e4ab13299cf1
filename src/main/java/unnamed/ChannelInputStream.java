/*
 * Reads a FileChannel through one direct ByteBuffer that always stays in read mode, so the bytes
 * between position and limit are the unread data. fillBuffer reads the channel only when that
 * range is empty. read, single-byte read and available all go through it. skip first uses up the
 * buffered bytes and then moves the channel position. close closes the channel and then frees the
 * direct buffer through the cleaner. Every public method is synchronized on the stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.StandardOpenOption;

public final class ChannelInputStream extends InputStream {
    public static final int NONE;

    public final FileChannel channel;
    public final ByteBuffer buffer;

    static {
        NONE = 0;
    }

    public ChannelInputStream(ChannelConfig config) throws java.io.IOException {
        FileChannel ch = config.fileChannel;
        if (ch == null) {
            // If the config supplies no channel, the stream opens its own read-only channel from
            // the path. close shuts the channel in either case.
            ch = FileChannel.open(config.getPath(), StandardOpenOption.READ);
        }
        this.channel = ch;
        // Flipping a fresh buffer sets its limit to 0, so it starts with nothing remaining and the
        // first read triggers a fill.
        this.buffer = ByteBuffer.allocateDirect(config.getBufferSize());
        ((Buffer) this.buffer).flip();
    }

    public final boolean fillBuffer() throws java.io.IOException {
        FileChannel ch = this.channel;
        // A closed channel is logged and reported as end of data, so read returns -1 instead of
        // throwing.
        if (!ch.isOpen()) {
            Log2.error("Closed");
            return false;
        }
        ByteBuffer buf = this.buffer;
        if (!buf.hasRemaining()) {
            ((Buffer) buf).clear();
            // Keep reading until at least one byte arrives or the channel reports its end.
            int bytesRead = 0;
            while (bytesRead == 0) {
                bytesRead = ch.read(buf);
            }
            ((Buffer) buf).flip();
            // The flip runs before this check, so at end of stream the buffer stays empty with
            // limit 0 and the next call asks the channel again.
            if (bytesRead < 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public synchronized int available() throws java.io.IOException {
        // Counts only the buffered bytes and may block while it fills the buffer. It returns 0
        // when the channel is closed or at end of stream.
        if (this.channel.isOpen() && this.fillBuffer()) {
            return this.buffer.remaining();
        }
        return 0;
    }

    @Override
    public synchronized void close() throws java.io.IOException {
        try {
            this.channel.close();
        } finally {
            ByteBuffer buf = this.buffer;
            if (buf.isDirect()) {
                Cleaner cleaner = CleanerFactory.cleaner;
                // A null cleaner leaves the direct buffer's memory to garbage collection.
                if (cleaner != null) {
                    try {
                        cleaner.clean(buf);
                    } catch (Exception e) {
                        // The channel is already closed at this point, so only the buffer release
                        // is reported as failed.
                        throw new IllegalStateException("Failed to clean direct buffer.", e);
                    }
                }
            }
        }
    }

    @Override
    public synchronized int read(byte[] b, int off, int len) throws java.io.IOException {
        StreamCopier.checkOffsetAndCount(off, b, len);
        if (len == 0) {
            return 0;
        }
        if (!this.fillBuffer()) {
            return -1;
        }
        // A read never spans a refill, so it can return fewer bytes than asked. With len 100 and
        // 30 bytes buffered it returns 30.
        int actualLen = Math.min(len, this.buffer.remaining());
        this.buffer.get(b, off, actualLen);
        return actualLen;
    }

    @Override
    public synchronized long skip(long n) throws java.io.IOException {
        if (n <= 0) {
            return 0;
        }
        int remainingInBuffer = this.buffer.remaining();
        // If the buffer holds enough, only its position moves. Example: 30 buffered and n = 10
        // leaves 20.
        if (remainingInBuffer >= n) {
            ((Buffer) this.buffer).position(this.buffer.position() + (int) n);
            return n;
        }
        // Otherwise every buffered byte is dropped and the rest is skipped on the channel. Setting
        // position 0 and then flipping makes the limit 0, which empties the buffer.
        long bytesSkipped = this.buffer.remaining();
        long lengthToSkip = n - bytesSkipped;
        ((Buffer) this.buffer).position(0);
        ((Buffer) this.buffer).flip();
        FileChannel ch = this.channel;
        long currentPos = ch.position();
        long fileSize = ch.size();
        long remaining = fileSize - currentPos;
        // The channel skip stops at end of file. Example: 30 buffered, n = 100 and the channel at
        // 980 of 1000 means the channel moves to 1000 and the method returns 50, not 100.
        if (lengthToSkip > remaining) {
            ch.position(fileSize);
            lengthToSkip = remaining;
        } else {
            ch.position(currentPos + lengthToSkip);
        }
        return bytesSkipped + lengthToSkip;
    }

    @Override
    public synchronized int read() throws java.io.IOException {
        if (!this.fillBuffer()) {
            return -1;
        }
        // Masking turns the signed byte into 0..255, so -1 is left free to mean end of stream.
        return this.buffer.get() & 0xFF;
    }
}
