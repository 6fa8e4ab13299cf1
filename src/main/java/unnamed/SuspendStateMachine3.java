/*
 * Continuation frame for AccountRepository.fetchState. It keeps the repository and resource handle
 * across a suspension, together with the result and the resume label.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateMachine3 extends ContinuationImpl {
    public AccountRepository savedRepository;
    public ResourceHandle savedHandle;
    public Object result;
    public int label;
    public final AccountRepository repository;

    public SuspendStateMachine3(AccountRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        // Passes this frame back, so fetchState can read label and result and carry on from the
        // saved step.
        return this.repository.fetchState(0, this);
    }
}
