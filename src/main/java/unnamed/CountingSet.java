/*
 * A Set view on top of t3 that keeps the owner's running total of elements in step when removeAll
 * shrinks the backing set held in e.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public final class CountingSet extends t3 implements Set {
    public final CountingOwner owner;

    public CountingSet(CountingOwner countingOwner, Object obj, Set set) {
        super(countingOwner, obj, set, null);
        this.owner = countingOwner;
    }

    @Override
    public final boolean removeAll(Collection values) {
        // Empty input cannot remove anything, so the total is not touched.
        if (values.isEmpty()) {
            return false;
        }
        int size = size();
        boolean removed = h1e.v((Set) this.e, values);
        if (removed) {
            // Size after minus size before, e.g. 5 down to 3 adds -2 to totalSize.
            int delta = this.e.size() - size;
            this.owner.totalSize += delta;
            h();
        }
        return removed;
    }
}
