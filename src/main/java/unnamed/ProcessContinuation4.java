/*
 * Resumption frame for Closeable3.run: on resume it records the result, sets the sign bit of label
 * and calls run with a null first argument and this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ProcessContinuation4 extends ContinuationImpl {

    public Object result;
    public int label;
    public final Closeable3 owner;

    public ProcessContinuation4(Closeable3 ospSafeSourceChain, Continuation frame) {
        super(frame);
        this.owner = ospSafeSourceChain;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        this.owner.run(null, this);
        // Suspension is reported whatever run returns.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
