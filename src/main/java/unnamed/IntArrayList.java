/*
 * Presents the range [start, end) of an int array as a fixed-size List of Integer, boxing on read
 * and writing through to the array on set. Sublists share the same array with narrowed bounds, so
 * a change through any view shows in all of them. Searches, equality, hashing and text work on the
 * range directly.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;
import java.util.Spliterator;
import java.util.Spliterators;

public final class IntArrayList extends AbstractList implements RandomAccess, Serializable {
    public final int[] array;
    public final int start;
    public final int end;

    public IntArrayList(int start, int end, int[] array) {
        this.array = array;
        this.start = start;
        this.end = end;
    }

    public int size() {
        return end - start;
    }

    public int indexOf(Object o) {
        if (o instanceof Integer) {
            int intValue = (Integer) o;
            int n = std.L(array, intValue, start, end);
            if (n >= 0) {
                // n is an index into the whole array, so start is subtracted to give a position in
                // this list.
                return n - start;
            }
        }
        return -1;
    }

    public int lastIndexOf(Object o) {
        if (o instanceof Integer) {
            int intValue = (Integer) o;
            int n;

            // Example: with array {5, 7, 5}, start 1 and end 3, searching for 5 stops at n = 2 and
            // returns 1.
            for (n = end - 1; n >= start; --n) {
                if (array[n] == intValue) {
                    break;
                }
            }

            if (n >= 0) {
                return n - start;
            }
        }
        return -1;
    }

    public boolean contains(Object o) {
        return o instanceof Integer && std.L(array, ((Integer) o).intValue(), start, end) != -1;
    }

    public Object set(int index, Object o) {
        Integer element = (Integer) o;
        kzg.z(index, this.size());
        int oldValue = array[start + index];
        array[start + index] = element;
        return oldValue;
    }

    public Object get(int index) {
        kzg.z(index, this.size());
        return array[start + index];
    }

    public Spliterator spliterator() {
        return Spliterators.spliterator(array, start, end, 0);
    }

    public List subList(int fromIndex, int toIndex) {
        kzg.E(fromIndex, toIndex, this.size());
        // A zero-length range becomes Collections.emptyList, so views made here always hold at
        // least one element.
        return fromIndex == toIndex
                ? Collections.emptyList()
                : new IntArrayList(start + fromIndex, start + toIndex, array);
    }

    public boolean isEmpty() {
        // Relies on that nonempty rule; toString reads array[start] before its loop for the same
        // reason.
        return false;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Another IntArrayList is compared primitive by primitive; other lists go through
        // AbstractList's element-by-element equals.
        if (o instanceof IntArrayList) {
            IntArrayList that = (IntArrayList) o;
            int size = this.size();
            if (that.size() != size) {
                return false;
            }
            for (int i = 0; i < size; ++i) {
                if (array[start + i] != that.array[that.start + i]) {
                    return false;
                }
            }
            return true;
        }
        return super.equals(o);
    }

    public int hashCode() {
        int hash = 1;
        for (int i = start; i < end; ++i) {
            // Same formula as List.hashCode, since Integer.hashCode returns the value, so this
            // equals the hash of an ordinary list of the same Integers.
            hash = 31 * hash + Integer.hashCode(array[i]);
        }
        return hash;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder(this.size() * 5);
        sb.append('[').append(array[start]);
        for (int i = start + 1; i < end; ++i) {
            sb.append(", ").append(array[i]);
        }
        return sb.append(']').toString();
    }
}
