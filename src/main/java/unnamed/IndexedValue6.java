/*
 * Pairs a value with its index, on top of a StatusResult that carries the state code.
 */
package unnamed;

public final class IndexedValue6 extends StatusResult {
    public final Object value;
    public final int index;

    public IndexedValue6(int index, int state, Object value) {
        super(state);
        this.value = value;
        this.index = index;
    }
}
