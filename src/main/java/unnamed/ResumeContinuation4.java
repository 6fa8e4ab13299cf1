/*
 * Holds the resume state of AccountRepository.loadUserDocuments: result keeps the resumed value
 * and label keeps the step. savedRepository, readerPreferences, nextRepository, savedIndex and
 * nextIndex are slots that loadUserDocuments can fill to keep values across suspension, and this
 * class never reads them.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation4 extends ContinuationImpl {
    public Object result;
    public int label;
    public AccountRepository savedRepository;
    public ReaderPreferences readerPreferences;
    public AccountRepository nextRepository;
    public int savedIndex;
    public int nextIndex;
    public final AccountRepository accountRepository;

    public ResumeContinuation4(AccountRepository accountRepository, Continuation continuation) {
        super(continuation);
        this.accountRepository = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        ResumeContinuation4 continuation = this;
        // Flag the continuation as resumed before re-entering the suspend function
        continuation.label |= Integer.MIN_VALUE;
        // Re-enters loadUserDocuments with this object so it picks up the flagged label and the
        // stored slots instead of starting over.
        return this.accountRepository.loadUserDocuments(continuation);
    }
}
