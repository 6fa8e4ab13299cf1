/*
 * A read-only ListIterator over a c3 that starts at a given index and can also walk backwards. The
 * position is the inherited field e, and add and set always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class a3 extends z2 implements ListIterator {
    public final c3 v;

    public a3(c3 list, int index) {
        super(0, list);
        this.v = list;
        // The index and list.c() go to y2.c before the index becomes the starting position e.
        y2.c(index, list.c());
        this.e = index;
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.e > 0;
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.e;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        // Steps back before reading. With e = 2, previous() sets e to 1 and returns element 1,
        // after which nextIndex() is 1 and previousIndex() is 0. At e = 0 it calls
        // ErrorThrower.throwNoSuchElement instead.
        if (hasPrevious()) {
            int i = this.e - 1;
            this.e = i;
            return this.v.get(i);
        }
        ErrorThrower.throwNoSuchElement();
        return null;
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return this.e - 1;
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
