/*
 * Keeps a per-item count map and a snapshot list for iteration, and reads both under one lock.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class RefCountedSet implements Iterable {
    public final Object lock = new Object();
    public final HashMap counts = new HashMap();
    public Set keys = Collections.EMPTY_SET;
    public List snapshotItems = Collections.EMPTY_LIST;

    public final int countOf(PageData2 pageData2) {
        int n;
        Object object = this.lock;
        synchronized (object) {
            // An item that was never counted gives 0 instead of a null lookup.
            n = this.counts.containsKey(pageData2) ? ((Integer) this.counts.get(pageData2)).intValue() : 0;
        }
        return n;
    }

    @Override
    public Iterator iterator() {
        Object object = this.lock;
        synchronized (object) {
            // The lock covers only reading the snapshot reference; iterating the returned iterator
            // happens outside it.
            return this.snapshotItems.iterator();
        }
    }

}
