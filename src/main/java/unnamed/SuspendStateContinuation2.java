/*
 * Holds a suspended setEpubTheme call's saved repository and theme locals, its result and its
 * resume label. On resume, invokeSuspend stores the result, flags the label and reenters
 * setEpubTheme with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for AccountRepository.setEpubTheme.
public final class SuspendStateContinuation2 extends ContinuationImpl {
    public AccountRepository L$0;
    public ReaderTheme L$1;
    public Object result;
    public int label;
    public final AccountRepository this$0;

    public SuspendStateContinuation2(AccountRepository accountRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label so that setEpubTheme sees this continuation as a
        // resumption, not a new call. The null argument is passed because the theme is already
        // saved in L$1.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.setEpubTheme(null, this);
    }
}
