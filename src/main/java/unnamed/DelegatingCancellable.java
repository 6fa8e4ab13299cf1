/*
 * Pairs a CancellableContinuation with a Semaphore. Most methods forward straight to the
 * continuation. collect and subscribe also clear a field of the semaphore through
 * Semaphore.UPDATER and pass callbacks built from the semaphore and this object. Both cast the
 * initial value to Unit and ignore the operation argument.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;

public final class DelegatingCancellable implements EventStream, ItemListener {
    public final CancellableContinuation continuation;
    public final Semaphore semaphore;

    public DelegatingCancellable(Semaphore semaphore2, CancellableContinuation subscriber) {
        this.semaphore = semaphore2;
        this.continuation = subscriber;
    }

    @Override
    public final boolean handleError(Throwable cause) {
        return this.continuation.handleError(cause);
    }

    @Override
    public final void resumeWith(Object result) {
        this.continuation.resumeWith(result);
    }

    @Override
    public final boolean isClosed() {
        // Reports closed only while the continuation's state is a CompletedState.
        return this.continuation.getState() instanceof CompletedState;
    }

    @Override
    public final void emit(Object value) {
        this.continuation.emit(value);
    }

    @Override
    public final void onItemEvent(ItemEvent event, int i) {
        this.continuation.onItemEvent(event, i);
    }

    @Override
    public final CoroutineContext getContext() {
        return this.continuation.context;
    }

    @Override
    public final void collect(Object initial, Function3 operation) {
        Unit unit = (Unit) initial;
        // The semaphore field is cleared before resuming, and the resume runs on the
        // continuation's own dispatcher with a callback built from the semaphore and this.
        Semaphore.UPDATER.set(this.semaphore, null);
        SwitchingFunction1 onCancel = new SwitchingFunction1(3, this.semaphore, this);
        this.continuation.resumeIn(unit, this.continuation.dispatcher, new ComposeLambdas2(1, onCancel));
    }

    @Override
    public final Subscription subscribe(Object initial, Function3 operation) {
        Unit unit = (Unit) initial;
        Subscription result = this.continuation.tryResume(unit, new ComposeLambdas2(7, this.semaphore, this));
        // The semaphore field is cleared only when tryResume returns a non-null Subscription. A
        // null result leaves it unchanged and is returned as is.
        if (result != null) {
            Semaphore.UPDATER.set(this.semaphore, null);
        }
        return result;
    }
}
