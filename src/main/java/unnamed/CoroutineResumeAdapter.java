/*
 * Adapts a SuspendCoroutineState into a Continuation that reports the context it was given. It
 * exposes the wrapped state as its caller frame and hands every resume result straight to that
 * state.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;

public final class CoroutineResumeAdapter implements Continuation, CallerFrame {
    public final SuspendCoroutineState delegate;
    public final CoroutineContext context;

    public CoroutineResumeAdapter(SuspendCoroutineState suspendCoroutineState, CoroutineContext coroutineContext) {
        this.delegate = suspendCoroutineState;
        this.context = coroutineContext;
    }

    @Override
    public final CallerFrame getCallerFrame() {
        return this.delegate;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object obj) {
        // Success and failure arrive as the same single object and are forwarded without being
        // inspected.
        this.delegate.resumeWith(obj);
    }
}
