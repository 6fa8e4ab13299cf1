/*
 * Builds a TextClassifierHelper from four untyped arguments, cast in order to CoroutineContext,
 * Context, ContextHolder and ScopeHolder; a wrong type throws ClassCastException.
 */
package unnamed;

import android.content.Context;

import kotlin.coroutines.CoroutineContext;

public final class TextClassifierHelperFactory implements SuspendFunction4 {
    @Override
    public final Object create(Object obj, Object obj2, Object obj3, Object obj4) {
        return new TextClassifierHelper((CoroutineContext) obj, (Context) obj2, (ContextHolder) obj3, (ScopeHolder) obj4);
    }
}
