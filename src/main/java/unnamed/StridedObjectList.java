/*
 * Read-only list of length items taken from every second slot of an array, starting at offset; m
 * always returns true.
 */
package unnamed;

import java.util.Objects;

public final class StridedObjectList extends gmi {

    public final transient Object[] elements;
    public final transient int offset;
    public final transient int length;

    public StridedObjectList(int offset, int length, Object[] elements) {
        this.elements = elements;
        this.offset = offset;
        this.length = length;
    }

    /**
     * With offset 1, index 2 reads elements[5]; a null slot throws NullPointerException.
     */
    @Override public final Object get(int index) {
        dce.p(index, length);
        // Elements sit at every second position, starting at offset.
        return Objects.requireNonNull(elements[index + index + offset]);
    }

    @Override public final int size() {
        return length;
    }

    @Override
    public final boolean m() {
        return true;
    }
}
