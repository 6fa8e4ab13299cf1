/*
 * Keeps the state of PageJumpUseCase.jumpToSearchResult across suspension. invokeSuspend stores
 * the result and sets the sign bit of label. It then calls jumpToSearchResult again, with null
 * arguments and this continuation, to continue.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ProcessContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final PageJumpUseCase owner;
    public DefaultProvider pendingCall;
    public CallbackState callbackState;

    public ProcessContinuation2(PageJumpUseCase pageJumpUseCase, Continuation continuationImpl) {
        super(continuationImpl);
        this.owner = pageJumpUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.jumpToSearchResult(null, null, this);
    }
}
