/*
 * Resumption state for NavigateCaseCoroutine.navigate. It keeps the last resumed result and a
 * label, and on resume it calls navigate again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateMachineContinuation7 extends ContinuationImpl {
    public Object result;
    public int label;
    public final NavigateCaseCoroutine owner;

    public StateMachineContinuation7(NavigateCaseCoroutine navigateCaseCoroutine, Continuation continuation) {
        super(continuation);
        this.owner = navigateCaseCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit leaves the label's lower bits intact.
        this.label |= Integer.MIN_VALUE;
        return this.owner.navigate(this);
    }
}
