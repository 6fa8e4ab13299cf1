/*
 * Resumption state for the suspend function AccountRepository.setAudioTimeShowsRemaining on its
 * owner.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PagingContinuation extends ContinuationImpl {

    public final AccountRepository owner;
    public Object result;
    public int label;
    public ClassDescriptor cacheEntry;
    public AccountRepository cachedState;

    public PagingContinuation(AccountRepository audioChangeListener, Continuation continuation) {
        super(continuation);
        this.owner = audioChangeListener;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit in label tells the function it is being resumed, so it continues from this
        // object; the false argument is passed on each resumption.
        label |= 0x80000000;
        return owner.setAudioTimeShowsRemaining(false, this);
    }
}
