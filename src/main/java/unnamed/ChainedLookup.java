/*
 * Scoped lookup of TypeParameterBase entries by int key: each ChainedLookup holds its own map and
 * list and passes misses to an optional parent, so an entry in an inner scope shadows one with the
 * same key further out.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ChainedLookup {
    public final List elements;
    public final Map map;
    public final ChainedLookup parent;
    /**
     * Has no parent, so a miss in its own map ends the search here.
     */
    public static final ChainedLookup EMPTY = new ChainedLookup(xr6.d, Objects.requireNonNull(yr6.d), null);

    public ChainedLookup(List elements, Map map, ChainedLookup parent) {
        this.elements = elements;
        this.map = map;
        this.parent = parent;
    }

    // falls back to the parent chain when the key is not found here
    public final TypeParameterBase lookup(int key) {
        // The int key is boxed to Integer for the map, and a null result, whether from an absent
        // key or a key mapped to null, sends the search to the parent.
        TypeParameterBase found = (TypeParameterBase)this.map.get(key);
        TypeParameterBase result = found;
        if (found == null) {
            ChainedLookup parent = this.parent;
            result = found;
            if (parent != null) {
                result = parent.lookup(key);
            }
        }

        return result;
    }
}
