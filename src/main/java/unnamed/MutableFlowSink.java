/*
 * Adds a buffer reset and a non-suspending tryEmit to a suspending emit.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface MutableFlowSink extends SharedStream, Emitter {
    void resetBuffer();

    @Override
    Object emit(Object obj, Continuation continuation);

    boolean tryEmit(Object obj);
}
