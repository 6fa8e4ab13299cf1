/*
 * Delivers a job's cancellation cause to a callback, with a single call even when onCancel races
 * across threads.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class SingleInvokeHandler extends JobBackedNode {
    private volatile int _invoked$volatile;
    public final CompletionCallback callback;
    public static final AtomicIntegerFieldUpdater INVOKED_UPDATER;

    static {
        // The updater finds the volatile int field by name, so renaming that field breaks class
        // initialization.
        INVOKED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(SingleInvokeHandler.class, "_invoked$volatile");
    }

    public SingleInvokeHandler(final CompletionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }

    @Override
    public final void onCancel(final Throwable t) {
        // Invoke the callback at most once
        if (INVOKED_UPDATER.compareAndSet(this, 0, 1)) {
            this.callback.invoke(t);
        }
    }
}
