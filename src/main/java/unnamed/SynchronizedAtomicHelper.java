/*
 * Implements the UiHelpers future-state operations by locking on the future object rather than
 * using atomic instructions. Each compare-and-set succeeds only when the field is still the exact
 * expected reference, using ==. createNode and createEdge swap in a tombstone and return what was
 * there before. connectEdge and attachThread are plain writes without a lock.
 */
package unnamed;

public final class SynchronizedAtomicHelper extends UiHelpers {
    @Override // unnamed.UiHelpers
    public final Listener createNode(FutureState future) {
        Listener tombstone = Listener.EMPTY;
        Listener listener;
        synchronized (future) {
            listener = future.listeners;
            if (listener != tombstone) {
                future.listeners = tombstone;
            }
        }
        return listener;
    }

    @Override // unnamed.UiHelpers
    public final Waiter createEdge(FutureState future) {
        Waiter tombstone = Waiter.EMPTY;
        Waiter waiter;
        synchronized (future) {
            waiter = future.waiters;
            if (waiter != tombstone) {
                future.waiters = tombstone;
            }
        }
        return waiter;
    }

    @Override // unnamed.UiHelpers
    public final void connectEdge(Waiter waiter, Waiter next) {
        waiter.next = next;
    }

    @Override // unnamed.UiHelpers
    public final void attachThread(Waiter waiter, java.lang.Thread thread) {
        waiter.thread = thread;
    }

    @Override // unnamed.UiHelpers
    public final boolean casNode(FutureState future, Listener expected, Listener update) {
        synchronized (future) {
            if (future.listeners != expected) {
                return false;
            }
            future.listeners = update;
            return true;
        }
    }

    @Override // unnamed.UiHelpers
    public final boolean casValue(ValueHolder future, Object expected, Object update) {
        synchronized (future) {
            if (future.value != expected) {
                return false;
            }
            future.value = update;
            return true;
        }
    }

    @Override // unnamed.UiHelpers
    public final boolean casEdge(ValueHolder future, Waiter expected, Waiter update) {
        synchronized (future) {
            if (future.waiters != expected) {
                return false;
            }
            future.waiters = update;
            return true;
        }
    }
}
