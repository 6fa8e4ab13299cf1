/*
 * State kept across suspensions of TokenRefreshCoordinator.refreshToken. invokeSuspend sets the
 * sign bit of label to mark a resumption, re-enters refreshToken with this object and returns
 * whatever that call returns.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation4 extends ContinuationImpl {
    public Object result;
    public ValueAccessor accessor;
    public int offset;
    public int index;
    public int count;
    public int label;
    public TokenRecord current;
    public TokenRecord previous;
    public final TokenRefreshCoordinator coordinator;

    public FlowContinuation4(TokenRefreshCoordinator tokenRefreshCoordinator, Continuation continuation2) {
        super(continuation2);
        this.coordinator = tokenRefreshCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.coordinator.refreshToken(0, this);
    }
}
