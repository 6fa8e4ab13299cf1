/*
 * Immutable holder pairing an int index with an enabled flag, both set once in the constructor.
 */
package unnamed;

public final class IndexedState extends Object {

    public final int index;

    public final boolean enabled;

    public IndexedState(int i, int index, boolean enabled) {
        this.index = index;
        this.enabled = enabled;
    }
}
