/*
 * Suspended frame of AccountRepository.continueLoad. When resumed, it stores the result and calls
 * continueLoad again with itself, so the load picks up from label and the saved fields.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelResumeContinuation extends ContinuationImpl {
    public AccountRepository delegate;
    public ClassReference lastState;
    public Object result;
    public int label;
    public final AccountRepository owner;

    public ChannelResumeContinuation(AccountRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label, following the suspend-function convention that marks this
        // call as a resumption while the low bits keep the state.
        this.label |= Integer.MIN_VALUE;
        return this.owner.continueLoad(this);
    }
}
