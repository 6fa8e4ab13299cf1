/*
 * Iterates a set in one of two modes chosen at construction. Mode 0 walks the storage elements of
 * an IndexedSet from startIndex up to endIndex. Any other mode walks the descriptors of a
 * FieldHolder's field index, one per unique slot. Removal is unsupported in both.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

public final class SetIterator implements Iterator {
    private final int mode;
    private int index;
    private final AbstractSet set;

    public SetIterator(AbstractSet set, int mode) {
        this.mode = mode;
        this.set = set;
        this.index = 0;
    }

    public boolean hasNext() {
        switch (mode) {
            case 0: {
                Object object = this.set;
                // Size is endIndex minus startIndex; with start 3 and end 6, three elements
                // follow.
                if (this.index < ((IndexedSet) object).endIndex() - ((IndexedSet) object).startIndex()) return true;
                return false;
            }
        }

        Object holder = this.set;
        FieldIndex fieldIndex = (FieldIndex) ((FieldHolder) holder).fieldIndex;
        return this.index < fieldIndex.uniqueCount;
    }

    public Object next() {
        switch (mode) {
            case 0: {
                Object object = this.set;
                int n = this.index;
                if (n >= ((IndexedSet) object).endIndex() - ((IndexedSet) object).startIndex()) {
                    ErrorThrower.throwNoSuchElement();
                    return null;
                }
                ArraysUtil arraysUtil = ((IndexedSet) object).storage;
                this.index = n + 1;
                // Offsets by startIndex, so in that example index 0 reads elements[3].
                return arraysUtil.elements[((IndexedSet) object).startIndex() + n];
            }
        }

        Object object = this.set;
        int n = this.index++;
        FieldIndex fieldIndex = (FieldIndex) ((FieldHolder) object).fieldIndex;
        // Only the low five bits of the slot entry pick the descriptor.
        return fieldIndex.descriptorAt(fieldIndex.slotIndices[n] & 0x1f);
    }

    public void remove() {
        switch (mode) {
            case 0: {
                throw new UnsupportedOperationException();
            }
        }

        throw new UnsupportedOperationException();
    }
}
