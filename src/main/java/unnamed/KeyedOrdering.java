/*
 * Comparator that orders values by comparing keys extracted from each of them with another
 * comparator.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public final class KeyedOrdering extends ChainableComparator implements Serializable {
    public final ChainableComparator keyComparator;
    public final KeyFunction keyFunction;

    public KeyedOrdering(KeyFunction keyFunction, ChainableComparator chainableComparator) {
        super(0);
        this.keyFunction = keyFunction;
        this.keyComparator = chainableComparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // The key function runs once per argument on every comparison; for example, keys 3 and 7
        // give whatever the key comparator returns for (3, 7).
        return this.keyComparator.compare(this.keyFunction.apply(obj), this.keyFunction.apply(obj2));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof KeyedOrdering) {
            KeyedOrdering keyedOrdering = (KeyedOrdering) obj;
            // Two orderings are equal only when both the key function and the key comparator are
            // equal, which matches the hash below.
            if (this.keyFunction.equals(keyedOrdering.keyFunction) && this.keyComparator.equals(keyedOrdering.keyComparator)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.keyFunction, this.keyComparator);
    }

    @Override
    public final String toString() {
        // Renders as the key comparator followed by .onResultOf(keyFunction).
        return this.keyComparator + ".onResultOf(" + this.keyFunction + ")";
    }
}
