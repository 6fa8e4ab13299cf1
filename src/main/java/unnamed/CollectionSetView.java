/*
 * Presents a predicate-filtered view of a collection as a Set, with equality and hashing taken
 * from SetSupport's set rules.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public class CollectionSetView extends FilteringCollection implements Set {
    public CollectionSetView(Collection collection, ElementPredicate predicate) {
        super(collection, predicate);
    }

    @Override
    public final boolean equals(Object obj) {
        return SetSupport.setEquals(this, obj);
    }

    @Override
    public final int hashCode() {
        return SetSupport.setHash(this);
    }
}
