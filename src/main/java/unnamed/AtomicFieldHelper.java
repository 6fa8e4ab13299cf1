/*
 * Compare-and-set for the listeners, value and waiters fields of a FutureState, done under a lock,
 * plus plain writes of a waiter node's next and thread links. Each compare-and-set locks the
 * FutureState itself, so the three methods serialize with each other and with any other code
 * synchronized on that same object.
 */
package unnamed;

public final class AtomicFieldHelper extends AnalyticsMapper {
    @Override
    public final boolean compareAndSetListeners(FutureState atomicReference, ListenerNode listenerNode, ListenerNode listenerNode2) {
        synchronized (atomicReference) {
            // Compares by identity, not equals, so a distinct but equal node counts as a mismatch
            // and false is returned without any write.
            if (atomicReference.listeners != listenerNode) {
                return false;
            }
            atomicReference.listeners = listenerNode2;
            return true;
        }
    }

    @Override
    public final boolean compareAndSetValue(FutureState atomicReference, Object obj, Object obj2) {
        synchronized (atomicReference) {
            if (atomicReference.value != obj) {
                return false;
            }
            atomicReference.value = obj2;
            return true;
        }
    }

    @Override
    public final boolean compareAndSetWaiters(FutureState atomicReference, WaiterNode waiterNode, WaiterNode waiterNode2) {
        synchronized (atomicReference) {
            if (atomicReference.waiters != waiterNode) {
                return false;
            }
            atomicReference.waiters = waiterNode2;
            return true;
        }
    }

    @Override
    public final void setWaiterNext(WaiterNode waiter, WaiterNode next) {
        // No lock is taken here, unlike in the three compare-and-set methods.
        waiter.next = next;
    }

    @Override
    public final void setWaiterThread(WaiterNode waiter, java.lang.Thread thread) {
        waiter.thread = thread;
    }
}
