/*
 * Keeps the suspended state of MainNavigator.launchManualDestination; resuming records the result,
 * flags the label and re-enters that method with this continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ObjectResultContinuation extends ContinuationImpl {
    public final MainNavigator owner;
    public int label;
    public Object result;

    public ObjectResultContinuation(MainNavigator mainNavigator, Continuation continuation) {
        super(continuation);
        this.owner = mainNavigator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the label as resumed, following the Kotlin coroutine state-machine
        // convention.
        this.label |= Integer.MIN_VALUE;
        return this.owner.launchManualDestination(null, this);
    }
}
