/*
 * Gives lock-free access to fields of WaiterNode and NodeRoot objects through reflective
 * AtomicReferenceFieldUpdater instances, which the static initializer builds once. The overridden
 * methods use them in three ways. Some swap a list head for a TOMBSTONE marker with getAndSet and
 * hand back the old head. Some compare-and-set a head or a value through
 * ViewAlphaHelper.compareAndSetState. Others store a thread or a next link with lazySet.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicFieldUpdaters extends UiHelpers {
    public static final AtomicReferenceFieldUpdater WAITER_THREAD;
    public static final AtomicReferenceFieldUpdater WAITER_NEXT;
    public static final AtomicReferenceFieldUpdater LISTENERS;
    public static final AtomicReferenceFieldUpdater WAITERS;
    public static final AtomicReferenceFieldUpdater VALUE;

    static {
        // newUpdater fails during class initialization if the named field is missing, is not
        // volatile, or does not match the given type, so each name string must match the field it
        // refers to.
        WAITER_THREAD = AtomicReferenceFieldUpdater.newUpdater(
                WaiterNode.class,
                java.lang.Thread.class,
                "a"
        );
        WAITER_NEXT = AtomicReferenceFieldUpdater.newUpdater(
                WaiterNode.class,
                WaiterNode.class,
                "b"
        );
        WAITERS = AtomicReferenceFieldUpdater.newUpdater(
                NodeRoot.class,
                WaiterNode.class,
                "i"
        );
        LISTENERS = AtomicReferenceFieldUpdater.newUpdater(
                NodeRoot.class,
                EdgeMarker.class,
                "e"
        );
        VALUE = AtomicReferenceFieldUpdater.newUpdater(
                NodeRoot.class,
                Object.class,
                "d"
        );
    }

    @Override
    public final WaiterNode createEdge(NodeOwner owner) {
        // getAndSet returns the previous head and leaves TOMBSTONE in its place, so a later
        // casEdge that still expects the old head fails.
        return (WaiterNode) WAITERS.getAndSet(owner, WaiterNode.TOMBSTONE);
    }

    @Override
    public final void connectEdge(WaiterNode waiter, WaiterNode next) {
        // lazySet is an ordered store without a full fence. It is cheaper than a volatile set, but
        // other threads may see the new link slightly later.
        WAITER_NEXT.lazySet(waiter, next);
    }

    @Override
    public final boolean casEdge(NodeRoot nodeOwner, WaiterNode edge, WaiterNode newEdge) {
        return ViewAlphaHelper.compareAndSetState(WAITERS, nodeOwner, edge, newEdge);
    }

    @Override
    public final EdgeMarker createNode(NodeOwner listener) {
        // Same swap-and-return pattern as createEdge, applied to the listener head.
        return (EdgeMarker) LISTENERS.getAndSet(listener, EdgeMarker.TOMBSTONE);
    }

    @Override
    public final boolean casValue(NodeRoot nodeOwner, Object edge, Object newEdge) {
        return ViewAlphaHelper.compareAndSetState(VALUE, nodeOwner, edge, newEdge);
    }

    @Override
    public final boolean casNode(NodeOwner owner, EdgeMarker expect, EdgeMarker update) {
        return ViewAlphaHelper.compareAndSetState(LISTENERS, owner, expect, update);
    }

    @Override
    public final void attachThread(WaiterNode waiterNode, java.lang.Thread thread) {
        // Ordered store of the thread into the waiter, like connectEdge but for the thread field.
        WAITER_THREAD.lazySet(waiterNode, thread);
    }
}
