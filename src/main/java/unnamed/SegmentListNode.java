/*
 * Node of a concurrent doubly linked list whose next and prev fields are read and
 * compare-and-swapped through Unsafe, at offsets found in the static initializer. A next of null
 * marks the tail, a node marks a successor, and NodeMarkers.CLOSED marks a node closed while it
 * was the tail. setNextIfNull appends successors, and isRemoved tells removeFromList when to
 * splice a node out by linking its nearest live predecessor to its first live successor.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import sun.misc.Unsafe;

public abstract class SegmentListNode {
    private volatile Object _next$volatile;
    private volatile Object _prev$volatile;
    public static final AtomicReferenceFieldUpdater NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SegmentListNode.class, Object.class, "_next$volatile");
    public static final long NEXT_OFFSET;
    public static final AtomicReferenceFieldUpdater PREV_UPDATER;
    public static final long PREV_OFFSET;

    static {
        try {
            Unsafe unsafe = UnsafeHolder.UNSAFE;
            NEXT_OFFSET = unsafe.objectFieldOffset(SegmentListNode.class.getDeclaredField("_next$volatile"));
            PREV_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SegmentListNode.class, Object.class, "_prev$volatile");
            PREV_OFFSET = unsafe.objectFieldOffset(SegmentListNode.class.getDeclaredField("_prev$volatile"));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public SegmentListNode(ListSegment initialPrev) {
        this._prev$volatile = initialPrev;
    }

    /**
     * Afterwards prevUndeleted returns null, and removeFromList keeps a null prev as null, so the
     * node is treated as having no predecessor.
     */
    public final void clearPrev() {
        UnsafeHolder.UNSAFE.putObjectVolatile(this, PREV_OFFSET, null);
    }

    public abstract boolean isRemoved();

    /**
     * Follows prev links past nodes whose isRemoved is true and returns the nearest live
     * predecessor, or null when the chain runs out.
     */
    public final SegmentListNode prevUndeleted() {
        SegmentListNode node;
        for (node = getPrevRaw(); node != null && node.isRemoved(); node = (SegmentListNode) UnsafeHolder.UNSAFE.getObjectVolatile(node, PREV_OFFSET)) {
        }
        return node;
    }

    public final SegmentListNode getNextOrNull() {
        Object nextRaw = getNextRaw();
        if (nextRaw == NodeMarkers.CLOSED) {
            return null;
        }
        return (SegmentListNode) nextRaw;
    }

    public final Object getNextRaw() {
        return UnsafeHolder.UNSAFE.getObjectVolatile(this, NEXT_OFFSET);
    }

    public final SegmentListNode getPrevRaw() {
        return (SegmentListNode) UnsafeHolder.UNSAFE.getObjectVolatile(this, PREV_OFFSET);
    }

    /**
     * Closing succeeds only while next is null; the loop repeats only while next still reads null,
     * so a node that has a successor or is already closed returns false.
     */
    public final boolean markDeleted() {
        long j;
        do {
            NEXT_UPDATER.getClass();
            j = NEXT_OFFSET;
            if (UnsafeHolder.UNSAFE.compareAndSwapObject(this, j, null, NodeMarkers.CLOSED)) {
                return true;
            }
        } while (UnsafeHolder.UNSAFE.getObjectVolatile(this, j) == null);
        return false;
    }

    public final void removeFromList() {
        // A tail node, whose next is null or CLOSED, is left in place.
        if (getNextOrNull() == null) {
            return;
        }
        retry:
        while (true) {
            // Neighbours are read again on each retry because other threads may remove them in the
            // meantime.
            SegmentListNode prevUndeleted = prevUndeleted();
            SegmentListNode nextOrNull = getNextOrNull();
            nextOrNull.getClass();
            while (true) {
                SegmentListNode node = nextOrNull;
                // skip removed successors while one follows them
                if (node.isRemoved()) {
                    nextOrNull = node.getNextOrNull();
                    if (nextOrNull != null) {
                        continue;
                    }
                }
                while (true) {
                    Object oldPrev = UnsafeHolder.UNSAFE.getObjectVolatile(node, PREV_OFFSET);
                    // A successor whose prev was already cleared keeps null; otherwise it points
                    // back to the live predecessor, skipping this node.
                    SegmentListNode newPrev = oldPrev == null ? null : prevUndeleted;
                    do {
                        if (UnsafeHolder.UNSAFE.compareAndSwapObject(node, PREV_OFFSET, oldPrev, newPrev)) {
                            if (prevUndeleted != null) {
                                UnsafeHolder.UNSAFE.putObjectVolatile(prevUndeleted, NEXT_OFFSET, node);
                            }
                            // If the chosen successor or predecessor was removed during the
                            // splice, a link may now point at a removed node, so the whole splice
                            // restarts.
                            if (node.isRemoved() && node.getNextOrNull() != null || prevUndeleted != null && prevUndeleted.isRemoved()) {
                                continue retry;
                            }
                            return;
                        }
                    } while (UnsafeHolder.UNSAFE.getObjectVolatile(node, PREV_OFFSET) == oldPrev);
                }
            }
        }
    }

    /**
     * Links a successor only onto a node whose next is still null, with the same retry rule as
     * markDeleted.
     */
    public final boolean setNextIfNull(ListSegment next) {
        long j;
        do {
            NEXT_UPDATER.getClass();
            j = NEXT_OFFSET;
            UnsafeHolder.UNSAFE.getClass();
            if (UnsafeHolder.UNSAFE.compareAndSwapObject(this, j, null, next)) {
                return true;
            }
        } while (UnsafeHolder.UNSAFE.getObjectVolatile(this, j) == null);
        return false;
    }

    // rethrows checked exceptions from the static initializer
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
