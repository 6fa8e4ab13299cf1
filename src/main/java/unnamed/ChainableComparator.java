/*
 * Abstract comparator base whose flipOrder wraps this comparator in a ReverseOrdering. Both
 * constructors do nothing.
 */
package unnamed;

import java.util.Comparator;

public abstract class ChainableComparator<T> implements Comparator<T> {

    public ChainableComparator() {
    }

    public ChainableComparator(int i) {
    }

    public ChainableComparator flipOrder() {
        return new ReverseOrdering(this);
    }

}
