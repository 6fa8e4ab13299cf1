/*
 * Growable long buffer whose logical length is size. ensureCapacity grows the array to whichever
 * is larger, the request or double the current length, and build returns a copy trimmed to size.
 */
package unnamed;

import java.util.Arrays;

public final class LongArrayBuilder extends LongArrayBase {
    public long[] values;
    public int size;

    @Override
    public final Object build() {
        return Arrays.copyOf(this.values, this.size);
    }

    @Override
    public final void ensureCapacity(int capacity) {
        long[] current = this.values;
        // For example, a length of 4 with a request of 5 grows to 8, while a request of 20 grows
        // to 20.
        if (current.length < capacity) {
            int doubled = current.length * 2;
            if (capacity < doubled) {
                capacity = doubled;
            }
            this.values = Arrays.copyOf(current, capacity);
        }
    }

    @Override
    public final int getSize() {
        return this.size;
    }
}
