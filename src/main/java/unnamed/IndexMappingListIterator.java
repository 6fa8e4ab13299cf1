/*
 * Maps the ListIterator contract onto a delegate that runs the other way: forward calls use the
 * delegate's backward calls and the reverse, and positions are converted by the owning
 * ReversedListView. The lastReturned flag records whether an element has been returned since the
 * last add or remove, and remove and set depend on it.
 */
package unnamed;

import com.google.common.base.Preconditions;
import java.util.ListIterator;

/** Iterates a list view backwards over the delegate iterator. */
public final class IndexMappingListIterator implements ListIterator {

    /**
     * Becomes true after next or previous and false after add or remove; set leaves it unchanged.
     */
    public boolean lastReturned;

    public final ListIterator delegate;

    public final ReversedListView list;

    public IndexMappingListIterator(ReversedListView list, ListIterator listIterator) {
        this.delegate = listIterator;
        this.list = list;
    }

    @Override
    public final void add(Object obj) {
        // Stepping the delegate back over the new element keeps the contract for the reversed
        // view: the next call to next skips the element and the next call to previous returns it.
        this.delegate.add(obj);
        this.delegate.previous();
        this.lastReturned = false;
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasPrevious();
    }

    @Override
    public final boolean hasPrevious() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        if (this.delegate.hasPrevious()) {
            this.lastReturned = true;
            return this.delegate.previous();
        }
        ErrorThrower.throwNoSuchElement();
        return null;
    }

    @Override
    public final int nextIndex() {
        // Positions count from opposite ends in the two views, so the delegate's index goes
        // through toOuterIndex.
        return this.list.toOuterIndex(this.delegate.nextIndex());
    }

    @Override
    public final Object previous() {
        if (this.delegate.hasNext()) {
            this.lastReturned = true;
            return this.delegate.next();
        }
        ErrorThrower.throwNoSuchElement();
        return null;
    }

    @Override
    public final int previousIndex() {
        // Valid because in any list iterator previousIndex is always one less than nextIndex.
        return nextIndex() - 1;
    }

    @Override
    public final void remove() {
        // Preconditions.checkState throws IllegalStateException when remove is called twice in a
        // row or before any next or previous.
        Preconditions.checkState(this.lastReturned, "no calls to next() since the last call to remove()");
        this.delegate.remove();
        this.lastReturned = false;
    }

    @Override
    public final void set(Object obj) {
        // Unlike remove, set keeps lastReturned true, so set may be called several times in a row,
        // but not after add or remove.
        Preconditions.checkState(this.lastReturned);
        this.delegate.set(obj);
    }
}
