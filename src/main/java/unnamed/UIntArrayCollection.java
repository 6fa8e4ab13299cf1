/*
 * Presents an int array as a read-only Collection of UInt2 values. Queries read storage directly:
 * size and isEmpty use its length, contains unwraps UInt2.data and searches with
 * UIntArrays.contains, and iteration and toArray go through ArrayIterator and CollectionToArray.
 * Every mutator throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class UIntArrayCollection implements KotlinIterator, Collection {
    /**
     * The constructor keeps the given array itself rather than a copy, so later writes to that
     * array show through this collection.
     */
    public final int[] storage;

    public UIntArrayCollection(int[] storage) {
        this.storage = storage;
    }

    @Override
    public final boolean add(Object o) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean contains(Object obj) {
        // Anything that is not a UInt2, null included, is reported absent without comparing
        // values.
        if (!(obj instanceof UInt2)) {
            return false;
        }
        int data = ((UInt2) obj).data;
        return UIntArrays.contains(this.storage, data);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        Iterable iterable = collection;
        // An empty argument is contained trivially. Otherwise the first element that is not a
        // UInt2 or not found ends the scan with false: storage {1, 2} checked against [UInt2(2),
        // UInt2(5)] passes 2 and then fails on 5.
        if (!collection.isEmpty()) {
            for (Object obj : iterable) {
                if (obj instanceof UInt2) {
                    int data = ((UInt2) obj).data;
                    if (UIntArrays.contains(this.storage, data)) {
                        continue;
                    }
                }
                return false;
            }
        }
        return true;
    }

    // Compares the backing arrays by reference, as the value class does.
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof UIntArrayCollection) {
            int[] otherStorage = ((UIntArrayCollection) obj).storage;
            if (this.storage.equals(otherStorage)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the array's contents element by element.
        return Arrays.hashCode(this.storage);
    }

    @Override
    public final boolean isEmpty() {
        return this.storage.length == 0;
    }

    @Override
    public final Iterator iterator() {
        return new ArrayIterator(4, this.storage);
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return this.storage.length;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        return CollectionToArray.toArray(this, array);
    }

    @Override
    public final String toString() {
        // Prints the elements, so storage {1, 2} gives "UIntArray(storage=[1, 2])".
        return "UIntArray(storage=" + Arrays.toString(this.storage) + ")";
    }

    @Override
    public final Object[] toArray() {
        return CollectionToArray.toArray(this);
    }
}
