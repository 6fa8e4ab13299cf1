/*
 * Suspension state for CaseHandler.logout. On resume it records the result, sets the sign bit of
 * label, and calls logout again with itself, so logout can tell a resumption from a first call.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation5 extends ContinuationImpl {
    public int label;
    public Object result;

    public final CaseHandler owner;
    public Object data;
    public CaseHandler ownerFunction;

    public OwnerContinuation5(CaseHandler owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.logout(this);
    }
}
