/*
 * Keeps the suspended state of DeeplinkNavigationCoroutine.process, with state holding a saved
 * NavigationState. When resumed, it calls process again with null and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class JResumeContinuation extends ContinuationImpl {

    public int label;
    public NavigationState state;
    public Object result;
    public final DeeplinkNavigationCoroutine owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the call back into process as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }

    public JResumeContinuation(final DeeplinkNavigationCoroutine owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }
}
