/*
 * Comparator that inverts another comparator by swapping its arguments. Reversing it again returns
 * the wrapped ordering itself instead of adding a second wrapper.
 */
package unnamed;

import java.io.Serializable;

public final class ReverseOrdering extends ChainableComparator implements Serializable {
    public final ChainableComparator ordering;

    public ReverseOrdering(ChainableComparator forwardOrder) {
        super(0);
        this.ordering = forwardOrder;
    }

    /**
     * Reverse of reverse yields the original forward ordering, so wrappers never stack.
     */
    @Override
    public final ChainableComparator flipOrder() {
        return this.ordering;
    }

    @Override
    public final int compare(Object left, Object right) {
        // For example, if the forward order puts 1 before 2, then compare(1, 2) here calls forward
        // compare(2, 1), which is positive, so 2 sorts first.
        return this.ordering.compare(right, left);
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof ReverseOrdering) {
            ReverseOrdering that = (ReverseOrdering)object;
            return this.ordering.equals(that.ordering);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Negating the hash keeps equal wrapped orderings hashing alike, consistent with equals
        // above.
        return -this.ordering.hashCode();
    }

    @Override
    public final String toString() {
        return this.ordering + ".reverse()";
    }
}
