/*
 * Holds a mutable map from int keys to objects, created empty.
 */
package unnamed;

public final class StateHolder {
    public final androidx.collection.MutableIntObjectMap state;

    public StateHolder() {
        state = new androidx.collection.MutableIntObjectMap();
    }
}
