/*
 * Lazy iterator that yields only the source elements that pass a filter. Mode 0 tests each element
 * with an ElementFilter. Mode 1 walks the first set and keeps elements contained in the second
 * set, giving their intersection in the first set's order. hasNext finds and buffers the next
 * match. The state field is set to 4 while searching, 1 when a value is buffered, 3 once the
 * source is exhausted, and 2 after next takes the value.
 */
package unnamed;

import com.google.common.base.Preconditions;
import java.util.Iterator;
import java.util.Set;

public final class FilteringIterator extends FilterIteratorBase {
    public int mode;
    public Object nextValue;
    public Object predicate;
    public Iterator source;
    public int state = 2;

    public FilteringIterator() {
        super(0);
    }

    @Override
    public final boolean hasNext() {
        // Calling hasNext again while a search runs (state 4), for example from inside the filter,
        // throws IllegalStateException.
        Preconditions.checkState(this.state != 4);
        int y = AnalyticsTracker3.ordinalOf(this.state);
        if (y != 0) {
            if (y != 2) {
                Object obj;
                // Entering the search state first makes that re-entry guard apply during the loop.
                this.state = 4;
                int i = this.mode;
                Object obj2 = this.predicate;
                Iterator iterator = this.source;
                Object obj3 = null;
                // state 3 marks an exhausted source
                search:
                switch (i) {
                    case 0:
                        do {
                            if (!iterator.hasNext()) {
                                this.state = 3;
                                break search;
                            }
                            obj = iterator.next();
                        } while (!((ElementFilter) obj2).apply(obj));
                        obj3 = obj;
                        break;
                    default:
                        do {
                            if (!iterator.hasNext()) {
                                this.state = 3;
                                break search;
                            }
                            obj = iterator.next();
                        } while (!((Set) obj2).contains(obj));
                        obj3 = obj;
                        break;
                }
                // When the source ran out this stores null, and the state stays 3.
                this.nextValue = obj3;
                if (this.state != 3) {
                    this.state = 1;
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final Object next() {
        // next does its own search, so it works without a prior hasNext. Resetting state to 2
        // makes the following call search again, and clearing nextValue drops the reference.
        if (hasNext()) {
            this.state = 2;
            Object obj = this.nextValue;
            this.nextValue = null;
            return obj;
        }
        ErrorThrower.throwNoSuchElement();
        return null;
    }

    public FilteringIterator(Iterator it, ElementFilter filter) {
        this();
        this.mode = 0;
        this.source = it;
        this.predicate = filter;
    }

    /**
     * Example: set {a, b, c} with set2 {b, c, d} yields b then c.
     */
    public FilteringIterator(Set set, Set set2) {
        this();
        this.mode = 1;
        this.predicate = set2;
        this.source = set.iterator();
    }
}
