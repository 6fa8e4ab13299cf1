/*
 * Contract for a source that can be read as a Boolean or a Double, with a suspending wait.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface EventSource2 {
    Boolean get();

    Object wait(Continuation continuation);

    zl6 getState();

    Double getDoubleValue();
}
