/*
 * Holds the pending, active and completed event lists, plus one EventObserver for each item of the
 * shared list, built once in the constructor.
 */
package unnamed;

import java.util.ArrayList;

public final class EventBuffers implements EventBufferProvider {

    public final ArrayList pendingQueue = new ArrayList();

    public final ArrayList activeQueue = new ArrayList();

    public final ArrayList completedQueue = new ArrayList(0);

    public final ArrayList observers;

    public EventBuffers() {
        ListItemMarker.Companion.getClass();
        Iterable iterable = SharedListHolder.getList();
        ArrayList arrayList = new ArrayList(IterableUtils.sizeOrDefault(iterable, 10));
        // One observer is added per marker, so observers ends with the same count as the shared
        // list.
        for (ListItemMarker marker : (Iterable<ListItemMarker>) iterable) {
            ((DefaultListItemMarker) marker).getClass();
            arrayList.add(new EventObserver());
        }
        this.observers = arrayList;
    }

    @Override
    public final ArrayList getActiveQueue() {
        // The getters return the live fields, so a change made through one is seen by every other
        // caller.
        return this.activeQueue;
    }

    @Override
    public final ArrayList getPendingQueue() {
        return this.pendingQueue;
    }

    @Override
    public final ArrayList getCompletedQueue() {
        return this.completedQueue;
    }
}
