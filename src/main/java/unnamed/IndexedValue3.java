/*
 * Immutable pairing of an integer index with an arbitrary value object.
 */
package unnamed;

public final class IndexedValue3 {
    public final int index;
    public final Object value;

    public IndexedValue3(int index, Object value) {
        this.index = index;
        this.value = value;
    }
}
