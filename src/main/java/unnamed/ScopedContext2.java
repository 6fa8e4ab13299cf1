/*
 * An immutable pair that keeps an AnnotationDao and a CoroutineContext together so they can be
 * passed as one value.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ScopedContext2 {
    public final AnnotationDao scope;

    public final CoroutineContext context;

    public ScopedContext2(AnnotationDao scope, CoroutineContext context) {
        this.scope = scope;
        this.context = context;
    }
}
