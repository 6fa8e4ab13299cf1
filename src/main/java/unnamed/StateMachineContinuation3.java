/*
 * Suspension state for NavigateCaseCoroutine.navigate: on resume it records the result, sets the
 * sign bit of label to mark a resumption, and calls navigate again with itself so execution
 * continues from the saved label.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class StateMachineContinuation3 extends ContinuationImpl {
    public int label;
    public Object result;
    public final NavigateCaseCoroutine this$0;

    public StateMachineContinuation3(NavigateCaseCoroutine navigateCaseCoroutine, Continuation completion) {
        super(completion);
        this.this$0 = navigateCaseCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.navigate(this);
    }
}
