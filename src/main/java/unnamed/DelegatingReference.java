/*
 * Forwards attach and detach to the HandleObserver held in the volatile field d. A null d makes
 * both calls throw.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class DelegatingReference implements HandleObserver {
    // Looked up by name by the field updater below.
    public volatile HandleObserver d;

    static {
        AtomicReferenceFieldUpdater.newUpdater(DelegatingReference.class, HandleObserver.class, "d");
    }

    @Override
    public final void attach(ObservedHandle handle) {
        this.d.attach(handle);
    }

    @Override
    public final void detach(ObservedHandle handle) {
        this.d.detach(handle);
    }
}
