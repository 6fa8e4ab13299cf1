/*
 * Iterates an OrderedArraySet by index over its backing elements array, and fails fast when the
 * set's modCount stops matching the count captured at construction. nextIndex holds the slot
 * next() will read, and any negative value means the iterator is exhausted. lastIndex holds the
 * slot last returned, so remove() can delete that element once per next() call.
 */
package unnamed;

import com.google.common.base.Preconditions;
import java.util.Iterator;

public final class ArraySetIterator implements Iterator {

    public final OrderedArraySet set;
    public int expectedModCount;
    public int nextIndex;
    public int lastIndex;

    public ArraySetIterator(OrderedArraySet set) {
        this.set = set;
        this.expectedModCount = set.modCount;
        // An empty set starts exhausted at -1, so hasNext() is false at once.
        this.nextIndex = set.isEmpty() ? -1 : 0;
        this.lastIndex = -1;
    }

    @Override
    public boolean hasNext() {
        if (nextIndex >= 0) {
            return true;
        }
        return false;
    }

    @Override
    public Object next() {
        if (set.modCount == expectedModCount) {
            if (hasNext()) {
                lastIndex = nextIndex;
                Object element = set.elements()[nextIndex];
                int following = nextIndex + 1;
                nextIndex = following;
                // Past the last slot the cursor drops to -1. For a set of length 3, reads at 0, 1
                // and 2 leave nextIndex at 1, 2 and then -1.
                if (following >= set.length) {
                    nextIndex = -1;
                }

                return element;
            } else {
                ErrorThrower.throwNoSuchElement();
                return null;
            }
        } else {
            ErrorReporter.throwConcurrentModification();
            return null;
        }
    }

    @Override
    public void remove() {
        if (set.modCount == expectedModCount) {
            Preconditions.checkState(lastIndex >= 0, "no calls to next() since the last call to remove()");
            // This is advanced before removing, so the check in next() passes afterwards only if
            // owner.remove changes modCount by exactly 32.
            expectedModCount = expectedModCount + 32;
            OrderedArraySet owner = set;
            owner.remove(owner.elements()[lastIndex]);
            // Steps the cursor back one slot for the shorter set. From -1 it becomes -2, which
            // still reads as exhausted.
            nextIndex = nextIndex - 1;
            lastIndex = -1;
        } else {
            ErrorReporter.throwConcurrentModification();
        }

    }
}
