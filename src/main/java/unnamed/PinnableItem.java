/*
 * Reference-counted pin handle kept in a PinPool. The first pin adds the item to pool.pinned and
 * also pins the current parent. The last release removes the item and releases that same parent.
 * Pins and releases must balance: each pin needs exactly one matching release.
 */
package unnamed;

public final class PinnableItem {
    public final Object key;
    public final PinPool pool;
    public int pinCount;
    public int index;
    public PinnableItem parent;
    /**
     * Observable holder for the parent; it is read only at the moment of the first pin.
     */
    public final DirectionFlow parentState;
    public boolean disposed;

    public PinnableItem(Object key, PinPool pool) {
        this.key = key;
        this.pool = pool;
        this.index = -1;
        DirectionFlow parentState = ViewUtils5.createMutableState(null);
        this.parentState = parentState;
    }

    public final PinnableItem pin() {
        if (disposed) {
            // Pinning a disposed item is reported through ErrorReporter.fail.
            ErrorReporter.fail("Pin should not be called on an already disposed item ");
        }
        if (pinCount == 0) {
            pool.pinned.add(this);
            PinnableItem parent = (PinnableItem) parentState.getValue();
            if (parent != null) {
                parent.pin();
            } else {
                parent = null;
            }
            // The parent pinned here is saved, so a later change in parentState cannot make
            // release free a different item than the one pinned.
            this.parent = parent;
        }
        // Pinning twice gives a count of 2 but only one pool entry; the item leaves the pool only
        // on the second release.
        pinCount++;
        return this;
    }

    public final void release() {
        // Once disposed, release does nothing, so an outstanding pin can be given back safely
        // after disposal.
        if (!disposed) {
            // A release with no outstanding pin is reported through ErrorReporter.fail.
            if (pinCount <= 0) {
                ErrorReporter.fail("Release should only be called once");
            }
            int newCount = pinCount - 1;
            pinCount = newCount;
            if (newCount == 0) {
                pool.pinned.remove(this);
                PinnableItem parent = this.parent;
                if (parent != null) {
                    parent.release();
                }
                this.parent = null;
            }
        }
    }
}
