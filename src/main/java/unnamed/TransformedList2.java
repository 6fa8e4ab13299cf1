/*
 * Live view that applies function to elements of source on every access and caches nothing. Size,
 * emptiness and indexing follow source directly. Iteration goes through a TransformedListIterator
 * wrapping the source's own list iterator, and removals write through to source. set and add are
 * not overridden, so AbstractList throws UnsupportedOperationException for them.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class TransformedList2 extends AbstractList implements RandomAccess, Serializable {
    public final Function4 function;
    public final List source;

    public TransformedList2(Function4 function, List source) {
        super();
        // getClass throws NullPointerException for a null source; function gets no such check.
        source.getClass();
        this.source = source;
        this.function = function;
    }

    @Override  // java.util.AbstractList
    public final Object get(int index) {
        return this.function.apply(this.source.get(index));
    }

    @Override  // java.util.AbstractCollection
    public final boolean isEmpty() {
        return this.source.isEmpty();
    }

    @Override  // java.util.AbstractList
    public final Iterator iterator() {
        return this.listIterator();
    }

    @Override  // java.util.AbstractList
    public final ListIterator listIterator(int index) {
        return new TransformedListIterator(this, this.source.listIterator(index), 0);
    }

    @Override  // java.util.AbstractList
    public final Object remove(int index) {
        Object removed = this.source.remove(index);
        // The element is removed from source first and then transformed, so the caller receives
        // the mapped value of what left the list.
        return this.function.apply(removed);
    }

    @Override  // java.util.AbstractList
    public final void removeRange(int fromIndex, int toIndex) {
        // Clearing the source subList removes the whole range from source in one call.
        this.source.subList(fromIndex, toIndex).clear();
    }

    @Override  // java.util.AbstractCollection
    public final int size() {
        return this.source.size();
    }
}
