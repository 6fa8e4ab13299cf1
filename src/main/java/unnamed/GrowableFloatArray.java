/*
 * Growable float buffer: size counts the used slots, and build returns a copy trimmed to that
 * size.
 */
package unnamed;

import java.util.Arrays;

public final class GrowableFloatArray extends LongArrayBase {
    public float[] data;
    public int size;

    @Override
    public final Object build() {
        return Arrays.copyOf(data, size);
    }

    @Override
    public final void ensureCapacity(int capacity) {
        float[] oldData = data;
        if (oldData.length < capacity) {
            // Grows to the larger of the request and double the old length, so 10 slots asked for
            // 12 become 20.
            data = Arrays.copyOf(oldData, Math.max(capacity, oldData.length * 2));
        }
    }

    @Override
    public final int getSize() {
        return size;
    }
}
