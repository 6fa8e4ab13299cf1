/*
 * Suspended frame of AccountRepository.fetchReaderTitle. When resumed, it stores the result and
 * calls fetchReaderTitle again with itself, so the call continues from label and the saved fields.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceResumeContinuation extends ContinuationImpl {
    public AccountRepository delegate;
    public ClassReference lastState;
    public Object result;
    public int label;
    public final AccountRepository owner;

    public ServiceResumeContinuation(AccountRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label to mark a resumption; the low bits keep the state.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchReaderTitle(this);
    }
}
