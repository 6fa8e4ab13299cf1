/*
 * Keeps HandlerAndListener entries in a copy-on-write list so it can be iterated while entries are
 * removed. notifyListeners posts one ListenerEventTask to each entry's handler, skipping entries
 * whose c flag is set, and unregister sets that flag before removing every entry whose b matches.
 * A task already posted for a removed entry can then check the flag when it runs.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerDispatcher {
    public CopyOnWriteArrayList listeners;

    public ListenerDispatcher() {
        this.listeners = new CopyOnWriteArrayList();
    }

    /**
     * Throws as soon as the list has any element, using the iterator to build the exception.
     */
    public static void assertEmpty(List list) {
        Iterator it = list.iterator();
        if (it.hasNext()) {
            throw StringUtils5.unexpectedElement(it);
        }
    }

    public void notifyListeners(long playbackPositionUs, long eventPlaybackPositionUs, int mediaPeriodInfoClockDiscontinuityReason) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            HandlerAndListener listenerHolder = (HandlerAndListener) it.next();
            if (!listenerHolder.c) {
                // The reason is passed before the two positions, in a different order from this
                // method's parameters.
                listenerHolder.a.post(new ListenerEventTask(listenerHolder, mediaPeriodInfoClockDiscontinuityReason, playbackPositionUs, eventPlaybackPositionUs, 1));
            }
        }
    }

    public void unregister(oj5 metadataRendererWrapper) {
        CopyOnWriteArrayList copyOnWriteArrayList = this.listeners;
        Iterator it = copyOnWriteArrayList.iterator();
        while (it.hasNext()) {
            HandlerAndListener listenerHolder = (HandlerAndListener) it.next();
            if (listenerHolder.b == metadataRendererWrapper) {
                listenerHolder.c = true;
                // Removing inside the loop is allowed because the iterator walks a snapshot, and
                // every matching entry is removed, not just the first.
                copyOnWriteArrayList.remove(listenerHolder);
            }
        }
    }

    // Leaves the listener list unset.
    public ListenerDispatcher(int i) {
    }
}
