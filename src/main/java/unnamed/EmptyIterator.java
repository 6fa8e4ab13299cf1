/*
 * Iterator that never yields: hasNext is false and next throws NoSuchElementException for every
 * kind, which only decides what remove throws.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class EmptyIterator implements Iterator {
    /**
     * Shared kind-0 instance, whose remove throws IllegalStateException.
     */
    public static final EmptyIterator EMPTY = new EmptyIterator(0);
    public final int kind;

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return false;
            case 1:
                return false;
            default:
                return false;
        }
    }

    public EmptyIterator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                throw new NoSuchElementException();
            case 1:
                throw new NoSuchElementException();
            default:
                throw new NoSuchElementException();
        }
    }

    @Override
    public final void remove() {
        // Kind 0 throws IllegalStateException, as Iterator does when nothing has been returned;
        // every other kind throws UnsupportedOperationException.
        switch (this.kind) {
            case 0:
                throw new IllegalStateException();
            case 1:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }
}
