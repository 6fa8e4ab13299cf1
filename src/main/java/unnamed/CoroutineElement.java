/*
 * Single coroutine context element that pairs a key with an ElementValue. fold applies the
 * operation exactly once, to the initial value and this element, because no other element is held.
 * get, minusKey and plus delegate to kotlin.coroutines.e with this element as the first argument.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CoroutineElement implements CoroutineContext.Element {
    public final CoroutineContext.Key key;
    public final ElementValue function;

    public CoroutineElement(CoroutineContext.Key key, ElementValue function) {
        // Calling getClass on function throws NullPointerException for a null argument before any
        // field is set; key gets no such check.
        function.getClass();
        super();
        this.key = key;
        this.function = function;
    }

    @Override  // kotlin.coroutines.CoroutineContext
    public final Object fold(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override  // kotlin.coroutines.CoroutineContext$Element
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return kotlin.coroutines.e.a(this, key);
    }

    @Override  // kotlin.coroutines.CoroutineContext$Element
    public final CoroutineContext.Key getKey() {
        return this.key;
    }

    @Override  // kotlin.coroutines.CoroutineContext
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return kotlin.coroutines.e.b(this, key);
    }

    @Override  // kotlin.coroutines.CoroutineContext
    public final CoroutineContext plus(CoroutineContext context) {
        return kotlin.coroutines.e.c(this, context);
    }
}
