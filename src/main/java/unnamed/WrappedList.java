/*
 * List view over the values stored under one key of a ValueMapStore. Calls go to the delegate
 * list, and changes in size are mirrored in the store's totalSize. A list that goes from empty to
 * non-empty is registered through addToMap, and removeIfEmpty runs after each removal. Reads call
 * refreshIfEmpty first. Sublists share the root and key and point to the outermost wrapper as
 * their ancestor.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public class WrappedList extends WrappedValueCollection implements List {
    public final ValueMapStore root;

    @Override
    public final void add(final int n, final Object o) {
        this.refreshIfEmpty();
        // Emptiness must be checked before inserting, because afterwards the delegate is never
        // empty. An insert into an empty list adds 1 to totalSize and registers the list.
        final boolean empty = this.delegate.isEmpty();
        ((List)this.delegate).add(n, o);
        this.root.totalSize++;
        if (empty) {
            this.addToMap();
        }
    }

    @Override
    public final boolean addAll(final int n, final Collection collection) {
        // An empty collection returns false without touching the count or the map.
        if (collection.isEmpty()) {
            return false;
        }
        final int size = this.size();
        final boolean addAll;
        addAll = ((List)this.delegate).addAll(n, collection);
        if (addAll) {
            // The count rises by the actual growth. Going from 3 elements with 2 added, totalSize
            // gains 5 minus 3, which is 2.
            this.root.totalSize += this.delegate.size() - size;
            if (size == 0) {
                this.addToMap();
            }
        }
        return addAll;
    }

    @Override
    public final Object get(final int n) {
        this.refreshIfEmpty();
        return ((List)this.delegate).get(n);
    }

    @Override
    public final int indexOf(final Object o) {
        this.refreshIfEmpty();
        return ((List)this.delegate).indexOf(o);
    }

    @Override
    public final int lastIndexOf(final Object o) {
        this.refreshIfEmpty();
        return ((List)this.delegate).lastIndexOf(o);
    }

    @Override
    public final ListIterator listIterator() {
        this.refreshIfEmpty();
        return new WrappedListIterator(this);
    }

    @Override
    public final Object remove(final int n) {
        this.refreshIfEmpty();
        final Object remove = ((List)this.delegate).remove(n);
        // An out-of-range index throws in the delegate before the count drops.
        --this.root.totalSize;
        this.removeIfEmpty();
        return remove;
    }

    @Override
    public final Object set(final int n, final Object o) {
        this.refreshIfEmpty();
        // Replacing an element keeps the size, so totalSize is left alone.
        return ((List)this.delegate).set(n, o);
    }

    @Override
    public final List subList(final int n, final int n2) {
        this.refreshIfEmpty();
        final List list = ((List)this.delegate).subList(n, n2);
        WrappedValueCollection ancestor;
        // Nested sublists point to the outermost wrapper, not to the sublist they came from.
        if ((ancestor = this.ancestor) == null) {
            ancestor = this;
        }
        // The wrapper keeps the RandomAccess marker of the delegate sublist.
        if (list instanceof RandomAccess) {
            return new RandomAccessWrappedList(this.root, this.key, list, ancestor);
        }
        return new WrappedList(this.root, this.key, list, ancestor);
    }

    @Override
    public final ListIterator listIterator(final int n) {
        this.refreshIfEmpty();
        return new WrappedListIterator(this, n);
    }

    public WrappedList(final ValueMapStore root, final Object o, final List list, final WrappedValueCollection ancestor) {
        super(root, o, list, ancestor);
        this.root = root;
    }
}
