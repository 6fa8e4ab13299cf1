/*
 * Walks an IndexedList by position in both directions, reading elements through the list's get.
 * The cursor sits between elements: next reads at the cursor then advances, and previous steps
 * back then reads, so alternating them returns the same element. The size is captured once at
 * construction and bounds the forward walk; add and set always throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class IndexedListIterator extends FilterIteratorBase implements ListIterator {
    public final int size;
    public int cursor;
    public final IndexedList list;

    /**
     * The index may equal size, which starts past the last element so hasNext is false at once.
     * Out-of-range values go to ErrorReporter.fail, and the throw null after it stops construction
     * if fail returns.
     */
    public IndexedListIterator(IndexedList list, int index) {
        super(1);
        int size = list.size();
        if (index < 0 || index > size) {
            ErrorReporter.fail(ClasspathLoader.badIndexMessage(index, size, "index"));
            throw null;
        }
        this.size = size;
        this.cursor = index;
        this.list = list;
    }

    public final Object getElement(int index) {
        return this.list.get(index);
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            return getElement(this.cursor++);
        }
        Iterators.noSuchElement();
        return null;
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            return getElement(--this.cursor);
        }
        Iterators.noSuchElement();
        return null;
    }

    @Override
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }
}
