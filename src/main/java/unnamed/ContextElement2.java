/*
 * Coroutine context element under the fixed KEY that also answers error-context queries from a
 * shared ErrorContextSource. Context operations treat it as a one-element context: fold applies
 * the function once, and lookup, removal and combination go to the kotlin.coroutines helpers.
 * Index and cancellation queries read the source when called.
 */
package unnamed;

import androidx.compose.runtime.composer.gapbuffer.changelist.OperationErrorContext;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ContextElement2 implements ContextBase, OperationErrorContext, CoroutineContext.Element {
    public static final V3SettingsTransform KEY = new V3SettingsTransform(11);
    public final ErrorContextSource source;

    /**
     * Folding a single element applies the function once, to the accumulator and this element.
     */
    @Override
    public final Object fold(Object obj, Function2 function2) {
        return function2.invoke(obj, this);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return kotlin.coroutines.e.a(this, key);
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return KEY;
    }

    @Override
    public final List indicesFor(Integer num) {
        // The argument is ignored, so every query gets the source's whole index list.
        return this.source.indexList();
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return kotlin.coroutines.e.b(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return kotlin.coroutines.e.c(this, coroutineContext);
    }

    public ContextElement2(ErrorContextSource source) {
        this.source = source;
    }

    @Override
    public final boolean isCancelled() {
        // The flag is read on each call, so cancellation set on the source after construction is
        // seen here.
        return this.source.cancelled;
    }
}
