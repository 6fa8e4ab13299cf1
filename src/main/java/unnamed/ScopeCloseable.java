/*
 * A coroutine scope over a fixed context whose close cancels that context's job, so it fits
 * try-with-resources.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.CoroutineContext;

public final class ScopeCloseable implements AutoCloseable, CoroutineScope {

    public final CoroutineContext context;

    public ScopeCloseable(CoroutineContext coroutineContext) {
        coroutineContext.getClass();
        this.context = coroutineContext;
    }

    @Override
    public final void close() {
        // Cancels with no cause.
        kotlinx.coroutines.JobKt.cancel(this.context, null);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.context;
    }
}
