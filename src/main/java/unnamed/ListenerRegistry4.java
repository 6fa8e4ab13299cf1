/*
 * Holds the owner plus two sets: registered listeners and pending updates.
 */
package unnamed;

import java.util.HashSet;

public final class ListenerRegistry4 {
    /**
     * HashSet ignores duplicates, so a listener is held at most once.
     */
    public final HashSet listeners = new HashSet();
    public final HashSet pendingUpdates = new HashSet();
    public final ListenerOwner delegate;

    public ListenerRegistry4(ListenerOwner owner) {
        this.delegate = owner;
    }
}
