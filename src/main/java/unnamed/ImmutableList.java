/*
 * Provides a read-only, random-access List base whose elements come from subclasses through size
 * and get. Every mutator throws UnsupportedOperationException. Search, equality, hashing,
 * iteration and sub-lists are all built on size and get. The static factories q and r produce
 * lists backed by ImmutableObjectList and share one EMPTY instance for zero elements.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.RandomAccess;

public abstract class ImmutableList extends ImmutableCollection implements List, RandomAccess {

    /**
     * A single iterator over EMPTY, returned by listIterator for every empty list instead of
     * allocating a new one.
     */
    public static final ImmutableListItr e = new ImmutableListItr(ImmutableObjectList.EMPTY, 0);

    public static ImmutableObjectList q(int size, Object[] array) {
        return size == 0 ? ImmutableObjectList.EMPTY : new ImmutableObjectList(size, array);
    }

    /**
     * An immutable source is reused through its list view l(), unless m() reports true, in which
     * case that view is copied into a new array. Any other List is copied through toArray and
     * checked for nulls.
     */
    public static ImmutableList r(List collection) {
        if (collection instanceof ImmutableCollection) {
            ImmutableList list = ((ImmutableCollection) collection).l();
            if (list.m()) {
                Object[] array = list.toArray(ImmutableCollection.d);
                return q(array.length, array);
            }
            return list;
        } else {
            Object[] array2 = collection.toArray();
            int size = array2.length;
            for (int i = 0; i < size; i++) {
                // A null element stops the copy. ErrorReporter.fail gets a message built from the
                // index (index 1 for [a, null]), and the method returns null.
                if (array2[i] == null) {
                    ErrorReporter.fail(StringUtils5.appendInt(i, "at index "));
                    return null;
                }
            }
            return q(array2.length, array2);
        }
    }

    @Override
    public final void add(int i, Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int i, Collection c) {
        throw new UnsupportedOperationException();
    }

    /**
     * Copies elements into dst starting at index 0 and returns the count; dst must have room for
     * size elements.
     */
    @Override
    public int c(Object[] dst) {
        int size = size();
        for (int i = 0; i < size; i++) {
            dst[i] = get(i);
        }
        return size;
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof List) {
            List list = (List) obj;
            int size = size();
            if (size == list.size()) {
                // Once the sizes match, a RandomAccess list is compared index by index; any other
                // list is compared by walking both iterators.
                if (list instanceof RandomAccess) {
                    for (int i = 0; i < size; i++) {
                        if (!Objects.equals(get(i), list.get(i))) {
                            return false;
                        }
                    }
                    return true;
                }
                ImmutableListItr ownIterator = listIterator(0);
                Iterator otherIterator = list.iterator();
                while (ownIterator.hasNext()) {
                    if (!otherIterator.hasNext() || !Objects.equals(ownIterator.next(), otherIterator.next())) {
                        return false;
                    }
                }
                return !otherIterator.hasNext();
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = 1;
        for (int i = 0; i < size(); i++) {
            // Uses the same formula as List.hashCode, so equal lists hash alike; e.g. elements
            // hashing to 1 and 2 give 31*(31*1+1)+2 = 994. Each element is dereferenced, so none
            // may be null.
            hash = (hash * 31) + get(i).hashCode();
        }
        return hash;
    }

    @Override
    public final int indexOf(Object obj) {
        // Null is never searched for, so it yields -1 without scanning.
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final ImmutableList l() {
        return this;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        for (int size = size() - 1; size >= 0; size--) {
            if (obj.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
        // After the range check, the full range returns this list and an empty range returns the
        // shared EMPTY. Other ranges become a view; e.g. subList(1, 3) gives an ImmutableSubList
        // at offset 1 with length 2.
        ComposeUtils.checkRangeBounds(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        if (length == size()) {
            return this;
        }
        if (length == 0) {
            return ImmutableObjectList.EMPTY;
        }
        return new ImmutableSubList(this, fromIndex, length);
    }

    @Override
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final ImmutableListItr listIterator(int fromIndex) {
        // fromIndex may equal size, which positions the iterator past the last element.
        ComposeUtils.checkPositionIndex(fromIndex, size());
        return isEmpty()
                ? e
                : new ImmutableListItr(this, fromIndex);
    }

    @Override
    public final Object set(int i, Object e) {
        throw new UnsupportedOperationException();
    }
}
