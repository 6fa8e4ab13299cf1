/*
 * Holds the suspended state of AccountRepository.refreshFontScale across resumptions: a saved
 * repository, a StoredDescriptor, the last result and the state label.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation19 extends ContinuationImpl {
    public AccountRepository savedRepository;
    public StoredDescriptor descriptor;
    public Object result;
    public int label;
    public final AccountRepository repository;

    public SuspendContinuation19(final AccountRepository repository, final Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit in label tells refreshFontScale that it is being resumed rather than called
        // fresh.
        this.label |= Integer.MIN_VALUE;
        return this.repository.refreshFontScale(this);
    }
}
