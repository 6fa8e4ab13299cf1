/*
 * Abstract base for a persistent list. Lookups and iteration are built on indexOf and
 * listIterator. Changes return a new list from subclass methods: setAt, insertAt, withElement,
 * minusAt and removeMatching. withAll routes bulk additions through a builder.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class ImmutableList2 extends ReadOnlyList {

    @Override
    public final boolean contains(Object element) {
        return this.indexOf(element) != -1;
    }

    @Override
    public final boolean containsAll(Collection elements) {
        Iterable iterable = elements;
        // An empty argument is contained by definition, so the answer is true without iterating.
        if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
            return true;
        }
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            // Stops at the first missing element; each check goes through indexOf.
            if (!this.contains(element)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Iterator iterator() {
        return this.listIterator(0);
    }

    public abstract ImmutableList2 minusAt(int index);

    public ImmutableList2 withAll(Collection elements) {
        // Elements are added to the builder in the argument's iteration order, and build()
        // produces the returned list; this instance is not modified here.
        ImmutableListBuilder result = this.builder();
        result.addAll(elements);
        return result.build();
    }

    @Override
    public final ListIterator listIterator() {
        return this.listIterator(0);
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        // Wraps this list in SubListView instead of copying elements.
        return new SubListView(this, fromIndex, toIndex);
    }

    public abstract ImmutableList2 setAt(int index, Object element);

    public abstract ImmutableList2 withElement(Object element);

    public abstract ImmutableListBuilder builder();

    public abstract ImmutableList2 removeMatching(ElementPredicate predicate);

    public abstract ImmutableList2 insertAt(int index, Object element);

    public ImmutableList2() {
        super(0);
    }
}
