/*
 * Keeps the suspended state for the owner's run call. When resumed, it stores the result, sets the
 * sign bit of label and calls run again with itself.
 */
package unnamed;

import kotlin.jvm.internal.IntCompanionObject;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChainedContinuation extends ContinuationImpl {
    /**
     * The runner that is called again on every resume.
     */
    public final CoroutineRunner owner;
    public int label;
    public Object result;
    public ConfigStore config;

    public ChainedContinuation(CoroutineRunner owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR with MIN_VALUE flags this frame as a resumption when run is re-entered; the lower
        // bits of label are kept.
        this.label |= IntCompanionObject.MIN_VALUE;
        return this.owner.run(this);
    }
}
