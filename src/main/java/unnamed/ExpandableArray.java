/*
 * Stores entries in an atomic reference array and swaps in a larger copy when a write lands past
 * its end. A read beyond the end returns null instead of throwing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ExpandableArray {
    private volatile AtomicReferenceArray<Object> array;

    public ExpandableArray(int i) {
        this.array = new AtomicReferenceArray<>(i);
    }

    public final int capacity() {
        return this.array.length();
    }

    public final Object getSlot(int i) {
        AtomicReferenceArray<Object> atomicReferenceArray = this.array;
        if (i < atomicReferenceArray.length()) {
            return atomicReferenceArray.get(i);
        }
        return null;
    }

    public final void putSlot(int i, SlotEntry entry) {
        AtomicReferenceArray<Object> atomicReferenceArray = this.array;
        int length = atomicReferenceArray.length();
        if (i < length) {
            atomicReferenceArray.set(i, entry);
            return;
        }
        // Grow to at least double the old size, or enough to hold the index
        int i2 = i + 1;
        int i3 = length * 2;
        if (i2 >= i3) {
            i3 = i2;
        }
        AtomicReferenceArray<Object> atomicReferenceArray2 = new AtomicReferenceArray<>(i3);
        for (int i4 = 0; i4 < length; i4++) {
            atomicReferenceArray2.set(i4, atomicReferenceArray.get(i4));
        }
        atomicReferenceArray2.set(i, entry);
        // The volatile field is set only after the copy and the new entry are in place.
        this.array = atomicReferenceArray2;
    }
}
