/*
 * Abstract entry that passes an id and a value array to its base.
 */
package unnamed;

public abstract class ArrayBasedEntry extends ArrayEntryBase {
    public ArrayBasedEntry(long id, Object[] values) {
        super(id, values);
    }
}
