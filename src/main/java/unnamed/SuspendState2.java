/*
 * Continuation frame for CallHandler.execute: it keeps the pending call and the resumed result,
 * then calls execute again, passing itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendState2 extends ContinuationImpl {

    public PendingCall pending;

    public Object result;

    public int label;

    public final CallHandler owner;

    public SuspendState2(CallHandler callHandler, Continuation completion) {
        super(completion);
        this.owner = callHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resume, per the Kotlin suspend state-machine
        // convention.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
