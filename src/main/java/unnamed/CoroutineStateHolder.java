/*
 * Mutable state that forwards getValue and setValue to a wrapped MutableValueState and also serves
 * as a CoroutineScope over the given context. One object can therefore hold the value and launch
 * coroutines.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineStateHolder implements MutableValueState, CoroutineScope {
    public final CoroutineContext context;
    public final MutableValueState delegate;

    public CoroutineStateHolder(MutableValueState mutableState, CoroutineContext coroutineContext) {
        this.delegate = mutableState;
        this.context = coroutineContext;
    }

    @Override
    public final Object getValue() {
        return this.delegate.getValue();
    }

    @Override
    public final void setValue(Object obj) {
        this.delegate.setValue(obj);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.context;
    }
}
