/*
 * Resumes a suspended collect on a CompositeFlow: invokeSuspend keeps the resumed value in result,
 * sets the top bit of labelState, and calls collect again with a null collector and this same
 * continuation. Whatever collect returns, invokeSuspend reports COROUTINE_SUSPENDED.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

/**
 * Continuation for collecting from a {@link CompositeFlow}.
 */
public final class CollectContinuation3 extends ContinuationImpl {
    public Object result;
    public int labelState;
    public final CompositeFlow flow;

    public CollectContinuation3(CompositeFlow flow,
                  Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelState = this.labelState | Integer.MIN_VALUE;
        flow.collect(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
