/*
 * Growable array of primitive longs whose add behaviour is fixed at construction. The capacity
 * constructor (mode 0) appends every value, while the no-argument one (mode 1) ignores a value
 * already present. Only the first size slots of values hold data. addAll, contains, get and remove
 * act the same in both modes, and addAll does no duplicate check.
 */
package unnamed;

import java.util.Arrays;

public final class LongList {
    public long[] values;
    public int size;
    public final int mode;

    public LongList(int capacity) {
        mode = 0;
        this.values = new long[capacity];
    }

    public LongList() {
        mode = 1;
        this.values = new long[0];
    }

    public final void add(long value) {
        switch (mode) {
            case 0:
                if (this.size == this.values.length) {
                    // Doubles capacity when full; Math.max(1, ...) covers a list built with
                    // capacity 0, which grows to 1, then 2, then 4.
                    this.values = Arrays.copyOf(this.values, Math.max(1, this.size * 2));
                }
                this.values[this.size++] = value;
                break;
            default:
                // mode 1 keeps the values unique
                if (!contains(value)) {
                    int count = this.size;
                    long[] valuesTemp = this.values;
                    if (count >= valuesTemp.length) {
                        // Grows to twice the length, or to count + 1 when that is larger: an empty
                        // list grows to 1, then 2, then 4.
                        valuesTemp = Arrays.copyOf(valuesTemp, Math.max(count + 1, this.values.length * 2));
                        this.values = valuesTemp;
                    }

                    valuesTemp[count] = value;
                    // count was read from size, so this holds and size grows by one.
                    if (count >= this.size) {
                        ++this.size;
                    }
                }
        }

    }

    public void addAll(long[] valuesToAdd) {
        int newSize = this.size + valuesToAdd.length;
        if (newSize > this.values.length) {
            // Grows to the larger of double the length and the exact need: length 4, size 3,
            // adding 6 gives newSize 9 and capacity 9.
            this.values = Arrays.copyOf(this.values, Math.max(this.values.length * 2, newSize));
        }

        System.arraycopy(valuesToAdd, 0, this.values, this.size, valuesToAdd.length);
        this.size = newSize;
    }

    public boolean contains(long value) {
        int count = this.size;

        for(int i = 0; i < count; ++i) {
            if (this.values[i] == value) {
                return true;
            }
        }

        return false;
    }

    public long get(int index) {
        // An index outside 0 to size - 1 yields 0L rather than a stored value.
        if (index >= 0 && index < this.size) {
            return this.values[index];
        } else {
            StringBuilder message = StringUtils5.createMessage(index, "Invalid index ", ", size is ");
            ErrorReporter3.appendValue(this.size, message);
            return 0L;
        }
    }

    public void remove(long value) {
        int count = this.size;

        // Removes only the first match and shifts later values left by one; a missing value leaves
        // the list unchanged, and the stale last slot lies beyond size.
        for(int i = 0; i < count; ++i) {
            if (value == this.values[i]) {
                int last = this.size - 1;

                for(int j = i; j < last; ++j) {
                    this.values[j] = this.values[j + 1];
                }

                --this.size;
                return;
            }
        }

    }
}
