/*
 * A coroutine context element that carries a ContinuationInterceptor under its own static Key, so
 * it can be looked up again with that key. get, minusKey and plus use the standard single-element
 * behavior, and fold applies the operation to this element once.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ContextDelegate implements CoroutineContext.Element {

    /**
     * One shared key instance, so every ContextDelegate is found under the same key and adding a
     * second one to a context replaces the first.
     */
    public static final ContextDelegateKey Key = new ContextDelegateKey();

    /**
     * Stored only: since the element's key is not ContinuationInterceptor.Key, placing it in a
     * context does not install this interceptor as the dispatcher.
     */
    public final kotlin.coroutines.ContinuationInterceptor delegate;

    public ContextDelegate(kotlin.coroutines.ContinuationInterceptor delegate) {
        this.delegate = delegate;
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final Object fold(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override // kotlin.coroutines.CoroutineContext.Element, kotlin.coroutines.CoroutineContext
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override // kotlin.coroutines.CoroutineContext.Element
    public final CoroutineContext.Key getKey() {
        return Key;
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    /**
     * The context key of this element, the transaction element that carries the dispatcher of a
     * running database transaction.
     */
    public static final class ContextDelegateKey implements CoroutineContext.Key<ContextDelegate> {
    }
}
