/*
 * Collects bytes into a growable buffer, but only while started is set. START_CODE holds a
 * three-byte prefix.
 */
package unnamed;

import java.util.Arrays;

public final class NalUnitWriter {
    public boolean started;
    public byte[] buffer;
    public int length;
    public int position;
    public int flags;

    public static final byte[] START_CODE = {0, 0, 1};

    /**
     * Copies data[offset, limit) after the current length. When the buffer is too small it grows
     * to twice the required size: for example, length 10 plus 6 bytes in a capacity of 12 gives
     * 32.
     */
    public final void append(int offset, byte[] data, int limit) {
        if (!this.started) {
            return;
        }
        int count = limit - offset;
        byte[] current = this.buffer;
        int capacity = current.length;
        int required = this.length + count;
        if (capacity < required) {
            this.buffer = Arrays.copyOf(current, required * 2);
        }
        System.arraycopy(data, offset, this.buffer, this.length, count);
        this.length += count;
    }
}
