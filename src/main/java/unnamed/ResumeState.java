/*
 * Continuation frame for AccountRepository.cachedFlow, whose fields keep that method's locals
 * across suspension points. invokeSuspend stores the resume value and sets the sign bit of
 * resumeState as the resumed marker. It then calls cachedFlow again with this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.Flow;

public final class ResumeState extends ContinuationImpl {

    public AccountState state;
    public Flow flow;
    public AccountHandle handle;
    public AccountCacheEntry cacheEntry;
    public float floatValue;
    public Object result;
    public int resumeState;
    public int index;
    public int count;
    public int attempt;
    public AccountRepository repository;
    public AccountQuery query;
    public final AccountRepository receiver;

    public ResumeState(AccountRepository subscriberDatastore, Continuation continuation) {
        super(continuation);
        receiver = subscriberDatastore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeState |= Integer.MIN_VALUE;
        return receiver.cachedFlow(0, this);
    }
}
