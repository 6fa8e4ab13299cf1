/*
 * Read-only iterator with three behaviours picked by the constructor: skip the first count
 * elements, pair each element with an index, or yield at most count elements. remaining serves as
 * the skip budget, the next index or the take budget, depending on mode.
 */
package unnamed;

import java.util.Iterator;

import kotlin.collections.IndexedValue;

public final class SourceIterator implements Iterator, KotlinIterator {

    public final int mode;
    public int remaining;
    public final Iterator source;

    public SourceIterator(SourceCollection collection) {
        mode = 0;
        source = collection.source.iterator();
        remaining = collection.count;
    }

    public SourceIterator(Iterator source) {
        mode = 1;
        this.source = source;
    }

    /**
     * The byte argument is unused; it only selects this take-mode overload.
     */
    public SourceIterator(SourceCollection collection, byte b) {
        mode = 2;
        remaining = collection.count;
        source = collection.source.iterator();
    }

    @Override
    public final boolean hasNext() {
        switch (mode) {
            case 0:
                // Skipping runs lazily here or in next, whichever is called first. Once remaining
                // reaches 0, later calls skip nothing. For example, [a, b, c] with count 2 yields
                // only c.
                while (remaining > 0 && source.hasNext()) {
                    source.next();
                    remaining--;
                }
                return source.hasNext();
            case 1:
                return source.hasNext();
            default:
                return remaining > 0 && source.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (mode) {
            case 0:
                while (remaining > 0 && source.hasNext()) {
                    source.next();
                    remaining--;
                }
                return source.next();
            case 1: {
                int index = remaining;
                remaining = index + 1;
                // remaining starts at 0 and counts up. Past Integer.MAX_VALUE it wraps negative,
                // and throwIndexOverflow is called.
                if (index < 0) {
                    CollectionUtils2.throwIndexOverflow();
                    throw null;
                }
                return new IndexedValue(index, source.next());
            }
            default: {
                Object next = null;
                int count = remaining;
                // For example, [a, b, c] with count 2 yields a and b. A third call to next goes to
                // throwNoSuchElement.
                if (count != 0) {
                    remaining = count - 1;
                    next = source.next();
                } else {
                    ErrorThrower.throwNoSuchElement();
                }
                return next;
            }
        }
    }

    @Override
    public final void remove() {
        // Every mode rejects removal with the same exception.
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
