/*
 * Merges several samples into one buffer. appendFrom copies each sample's remaining bytes in,
 * takes the time and flag 1 from the first sample and records the last sample's time, until
 * maxBuffered samples or the byte cap is reached. clear resets the count so the next append starts
 * a new batch.
 */
package unnamed;

import com.google.common.base.Preconditions;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class BufferAccumulator extends SampleBuffer {
    public long lastTimestamp;
    public int bufferedCount;
    public int maxBuffered;

    @Override
    public final void clear() {
        super.clear();
        bufferedCount = 0;
    }

    public final boolean appendFrom(SampleBuffer other) {
        // Samples carrying any of these three flag bits fail with IllegalArgumentException instead
        // of being merged.
        Preconditions.checkArgument(!other.hasFlag(1073741824));
        Preconditions.checkArgument(!other.hasFlag(268435456));
        Preconditions.checkArgument(!other.hasFlag(4));
        // Both limits apply only once something is held, so the first sample of a batch skips
        // these checks whatever its size.
        if (hasBufferedData()) {
            if (bufferedCount >= maxBuffered) {
                return false;
            }
            // The accumulated payload is capped in total size.
            Buffer otherBuffer = other.data;
            if (otherBuffer != null) {
                Buffer thisBuffer = this.data;
                // Example: 3,000,000 bytes written plus 80,000 offered gives 3,080,000, above the
                // cap, so the sample is refused and the batch is left unchanged.
                if (thisBuffer != null && thisBuffer.position() + otherBuffer.remaining() > 3072000) {
                    return false;
                }
            }
        }
        int newCount = bufferedCount + 1;
        bufferedCount = newCount;
        // Only the first sample sets the batch time and, when it has flag 1, the flags; later
        // samples leave them as they are.
        if (newCount == 1) {
            timeUs = other.timeUs;
            if (other.hasFlag(1)) {
                flags = 1;
            }
        }
        ByteBuffer otherBuffer = other.data;
        if (otherBuffer != null) {
            // Room is made for the remaining bytes before put, which advances the position of both
            // buffers.
            ensureCapacity(otherBuffer.remaining());
            data.put(otherBuffer);
        }
        lastTimestamp = other.timeUs;
        return true;
    }

    public final boolean hasBufferedData() {
        return bufferedCount > 0;
    }

    public BufferAccumulator(int capacity) {
        super(capacity);
    }
}
