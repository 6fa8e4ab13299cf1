/*
 * Immutable holder exposing a ViewOrderComparator through a field typed as the broader
 * OrderComparator.
 */
package unnamed;

public final class ComparatorHolder {
    public final OrderComparator comparator;

    public ComparatorHolder(ViewOrderComparator comparator) {
        this.comparator = comparator;
    }
}
