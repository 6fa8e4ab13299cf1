/*
 * Abstract read-only set whose equals and hashCode follow the java.util.Set contract. Two sets are
 * equal when their sizes match and this set contains every element of the other. The hash is the
 * sum of element hashes, so iteration order does not matter.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class ImmutableSet extends SetBase implements Set {
    public static final SetCompanion Companion = new SetCompanion(null);

    public ImmutableSet() {
        super(0);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Set)) {
            return false;
        }
        SetCompanion companion = ImmutableSet.Companion;
        Set otherSet = (Set) other;
        companion.getClass();
        // Checking sizes first makes a one-way containsAll enough: same size plus every element
        // present means the same members.
        if (size() != otherSet.size()) {
            return false;
        }
        return containsAll((Collection) otherSet);
    }

    @Override
    public final int hashCode() {
        Companion.getClass();
        Iterator it = iterator();
        int sum = 0;
        while (it.hasNext()) {
            Object next = it.next();
            // Null elements count as 0, so a set of null and "a" hashes to "a".hashCode().
            sum += next != null ? next.hashCode() : 0;
        }
        return sum;
    }

    @Override
    public Iterator iterator() {
        // Subclasses must override this, since hashCode walks the set through iterator().
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public ImmutableSet(int i) {
        super(0);
    }
}
