/*
 * Iterator whose behaviour is chosen by kind. Kinds 0 to 3 delegate to an Iterator held in source
 * and cast each element to String. Any other kind walks an ArrayCursor and pairs the cursor's key
 * with each array element. remove throws for every kind.
 */
package unnamed;

import java.util.Iterator;

public final class MultiIterator implements Iterator {

    public final int kind;
    /**
     * Not final, and the int-only constructor leaves it null. It must be set to an Iterator for
     * kinds 0 to 3, or to an ArrayCursor otherwise, before hasNext or next is called.
     */
    public Object source;

    public MultiIterator(final int kind) {
        this.kind = kind;
    }
    public MultiIterator(final ExtrasBundle source) {
        this.kind   = 3;
        // Walks the bundle map's keys. Since next casts each key to String, a key of another type
        // throws ClassCastException.
        this.source = source.map.keySet().iterator();
    }

    public MultiIterator(final ArrayCursor source) {
        this.kind   = 4;
        this.source = source;
    }


    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                return ((Iterator) this.source).hasNext();
            case 1:
                return ((Iterator) this.source).hasNext();
            case 2:
                return ((Iterator) this.source).hasNext();
            case 3:
                return ((Iterator) this.source).hasNext();
            default:
                ArrayCursor iter = ((ArrayCursor) this.source);

                // Iteration ends when index reaches items.length. For example, a three-element
                // array yields indexes 0, 1 and 2, and then hasNext returns false.
                return iter.index < iter.items.length;
        }
    }

    @Override
    public final Object next() {

        switch (kind) {
            case 0:
                return (String) ((Iterator) this.source).next();
            case 1:
                return (String) ((Iterator) this.source).next();
            case 2:
                return (String) ((Iterator) this.source).next();
            case 3:
                return (String) ((Iterator) this.source).next();
            default:
                ArrayCursor iter = ((ArrayCursor) this.source);
                // Advances the cursor's own index, so iterators sharing one ArrayCursor share
                // their progress. Calling next past the end throws ArrayIndexOutOfBoundsException.
                return new KeyedItem(iter.key, iter.items[iter.index++]);
        }
    }

    @Override
    public final void remove() {
        // Every kind throws; only the message differs.
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException();
            case 2:
                throw new UnsupportedOperationException();
            case 3:
                throw new UnsupportedOperationException("Remove not supported");
            default:
                throw new UnsupportedOperationException("remove() is not supported");
        }
    }
}
