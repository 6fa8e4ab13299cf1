/*
 * Builds a coroutine scope's context on first use and caches it, and closes the scope when its
 * owner detaches or is released. getCoroutineContext combines the parent context, a new
 * CancellableJob made from the parent's job, the extra elements and a dispatcher wrapper.
 * closeOnce either leaves a closed marker or cancels the job of the cached context. When the
 * marker is left, the next build starts with its job already cancelled. Both the build and the
 * close run under a lock on the instance.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.CoroutineContext;

public final class LazyCoroutineContext
implements CoroutineScope,
ScopeLifecycle {

    /**
     * Null means not built yet and CLOSED_MARKER means closed before any build. volatile lets the
     * unlocked fast path below see a context published by another thread.
     */
    public volatile CoroutineContext cachedContext;
    public final CoroutineContext extraContext;
    public final CoroutineContext parentContext;
    /**
     * self is this, so both methods lock on the instance itself.
     */
    public final LazyCoroutineContext self;
    public static final ClosedMarkerContext CLOSED_MARKER = new ClosedMarkerContext();

    public LazyCoroutineContext(CoroutineContext parentContext, CoroutineContext extraContext) {
        super();
        this.parentContext = parentContext;
        this.extraContext = extraContext;
        this.self = this;
    }

    public final void closeOnce() {
        synchronized (this.self) {
            // Before the first build there is no job to cancel, so the marker is stored in its
            // place. Otherwise the built context's job is cancelled.
            if (this.cachedContext == null) {
                this.cachedContext = CLOSED_MARKER;
            } else {
                AppUtils2.cancelJob(this.cachedContext, new ScopeCancellation(0));
            }
        }
    }

    @Override
    public final void onDetached() {
        this.closeOnce();
    }

    @Override
    public final void onReleased() {
        this.closeOnce();
    }

    @Override
    public final void onAttached() {
    }

    public final CoroutineContext getCoroutineContext() {
        CoroutineContext context = this.cachedContext;
        // The marker also takes the slow path, so a scope closed before first use still gets a
        // real context on its first request.
        if (context == null || context == CLOSED_MARKER) {
            final ContextElement2 dispatcher = (ContextElement2) this.parentContext.get(ContextElement2.KEY);
            CoroutineContext dispatcherContext;
            if (dispatcher != null) {
                dispatcherContext = new BoundDispatcher(dispatcher, this);
            } else {
                dispatcherContext = kotlin.coroutines.g.d;
            }
            synchronized (this.self) {
                // Rechecked under the lock so that threads racing here build the context only
                // once. A thread that finds a finished context simply reuses it.
                context = this.cachedContext;
                if (context == null) {
                    final CoroutineContext parentContext = this.parentContext;
                    final LaunchedJob parentJob = (LaunchedJob) parentContext.get(AlertTypeCompanion.KEY);
                    context = parentContext.plus(new ki9(parentJob)).plus(this.extraContext).plus(dispatcherContext);
                } else if (context == CLOSED_MARKER) {
                    final CoroutineContext parentContext2 = this.parentContext;
                    final LaunchedJob parentJob = (LaunchedJob) parentContext2.get(AlertTypeCompanion.KEY);
                    final CancellableJob job = new ki9(parentJob);
                    // The job is cancelled before it joins the context, so coroutines launched in
                    // a scope closed before first use are cancelled at once.
                    job.cancelWith(new ScopeCancellation(0));
                    context = parentContext2.plus(job).plus(this.extraContext).plus(dispatcherContext);
                }
                this.cachedContext = context;
            }
        }
        context.getClass();
        return context;
    }
}
