/*
 * Single-method interface that emits a value through a suspending call taking a Continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface Emitter {
    Object emit(Object obj, Continuation continuation);
}
