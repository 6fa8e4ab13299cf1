/*
 * Suspension frame for DelegatingSource.collect: on resumption it stores the result, sets the sign
 * bit of state, and calls collect again with a null first argument and itself, so the source can
 * carry on from where it suspended.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegatingContinuation3 extends ContinuationImpl {
    public final DelegatingSource delegate;
    public Object result;
    public int state;
    public CollectorHandle owner;

    public DelegatingContinuation3(DelegatingSource delegatingSource, Continuation continuation) {
        super(continuation);
        this.delegate = delegatingSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.delegate.collect(null, this);
    }
}
