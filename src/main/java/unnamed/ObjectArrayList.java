/*
 * Presents an object array as an AbstractList2, passing its length to the superclass; get indexes
 * the stored array directly.
 */
package unnamed;

public final class ObjectArrayList extends AbstractList2 {
    public static final ObjectArrayList EMPTY = new ObjectArrayList(new Object[0]);
    public final Object[] values;

    public ObjectArrayList(Object[] values) {
        super(values.length, 0);
        this.values = values;
    }

    @Override
    public final Object get(int i) {
        // An index outside the array throws ArrayIndexOutOfBoundsException.
        return this.values[i];
    }
}
