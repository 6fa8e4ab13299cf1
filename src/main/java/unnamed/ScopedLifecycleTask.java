/*
 * Ties a launched job to an observable lifecycle: start registers this object as an observer,
 * onDestroy cancels the job with no cause, and complete unregisters it. await waits on the
 * lifecycle through Preconditions3.awaitLifecycle and returns either the suspension marker or
 * Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ScopedLifecycleTask implements LifecycleCallbacks3, DestroyObserver {
    public final LaunchedJob deferred;
    public final ObservableLifecycle owner;

    public ScopedLifecycleTask(ObservableLifecycle owner, LaunchedJob deferred) {
        this.owner = owner;
        this.deferred = deferred;
    }

    @Override
    public final void complete() {
        this.owner.removeObserver(this);
    }

    @Override
    public final Object await(Continuation continuation) {
        Object result = Preconditions3.awaitLifecycle(this.owner, continuation);
        // The suspension marker must be passed up unchanged so that the caller suspends too.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void onDestroy(EventSource source) {
        this.deferred.cancel(null);
    }

    @Override
    public final void start() {
        this.owner.addObserver(this);
    }
}
