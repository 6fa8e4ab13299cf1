/*
 * Reuses holders from a shared list used as a stack: obtain removes the last pooled holder under
 * the list's lock and refills it, or allocates a new holder when the list is empty.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A holder that is recycled through a shared pool to avoid allocations.
 */
public final class PooledEvent {
    public static final ArrayList pool = new ArrayList();

    public Object value;
    public PooledEventHandler handler;
    public PooledEvent next;

    public static PooledEvent obtain(PooledEventHandler handler, Object value) {
        ArrayList arrayList = pool;
        synchronized (arrayList) {
            int size = arrayList.size();
            if (size > 0) {
                PooledEvent removeAt = (PooledEvent) arrayList.remove(size - 1);
                removeAt.value = value;
                removeAt.handler = handler;
                // Clearing next drops any link left from the holder's earlier use; a newly
                // allocated holder already starts with null.
                removeAt.next = null;
                return removeAt;
            }
        }
        PooledEvent obj = new PooledEvent();
        obj.value = value;
        obj.handler = handler;
        return obj;
    }
}
