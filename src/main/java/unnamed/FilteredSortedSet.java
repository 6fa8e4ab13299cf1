/*
 * A sorted view over a SortedSet that shows only the elements passing a predicate. The range views
 * wrap the matching range of the underlying set with the same predicate, and comparator comes from
 * the underlying set. first scans forward, and last steps backward through ever-shorter headSets
 * until an element matches.
 */
package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;

public final class FilteredSortedSet extends CollectionSetView implements SortedSet {
    public FilteredSortedSet(Collection unfiltered, ElementPredicate predicate) {
        super(unfiltered, predicate);
    }

    @Override
    public final SortedSet headSet(Object object) {
        // unfiltered is cast to SortedSet here, so building this view over a plain Collection
        // makes the range methods throw ClassCastException.
        return new FilteredSortedSet(((SortedSet) this.unfiltered).headSet(object), this.predicate);
    }

    @Override
    public final Comparator comparator() {
        return ((SortedSet) this.unfiltered).comparator();
    }

    @Override
    public final SortedSet tailSet(Object object) {
        return new FilteredSortedSet(((SortedSet) this.unfiltered).tailSet(object), this.predicate);
    }

    @Override
    public final SortedSet subSet(Object fromElement, Object toElement) {
        return new FilteredSortedSet(((SortedSet) this.unfiltered).subSet(fromElement, toElement), this.predicate);
    }

    @Override
    public final Object first() {
        final Iterator elements = this.unfiltered.iterator();
        // The getClass calls only force an early NullPointerException if the iterator or the
        // predicate is null.
        elements.getClass();
        ElementPredicate predicate = this.predicate;
        predicate.getClass();
        while (elements.hasNext()) {
            Object element = elements.next();
            if (predicate.apply(element)) {
                return element;
            }
        }
        // Reached when no element passes the predicate, including when the underlying set is
        // empty.
        ErrorThrower.throwNoSuchElement();
        return null;
    }

    @Override
    public final Object last() {
        SortedSet sortedSet = (SortedSet) this.unfiltered;
        while (true) {
            // Each pass takes the largest remaining element, and headSet drops it if it fails. For
            // {1,2,3} with an even-only predicate, the loop tries 3 and then returns 2. If nothing
            // matches, last on the emptied headSet throws NoSuchElementException, as SortedSet
            // specifies.
            Object element = sortedSet.last();
            if (this.predicate.apply(element)) {
                return element;
            }
            sortedSet = sortedSet.headSet(element);
        }
    }
}
