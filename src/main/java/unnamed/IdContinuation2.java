/*
 * Continuation for a suspend call to setAudioStreamOnWifiOnly(false) on the held
 * AccountRepository.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class IdContinuation2 extends ContinuationImpl {
    public AccountRepository savedRepository;
    public AccountSettings savedSettings;
    public Object result;
    public final AccountRepository accountRepository;
    public int label;

    public IdContinuation2(AccountRepository accountRepository, Continuation continuation) {
        super(continuation);
        this.accountRepository = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label marks this continuation as resuming before the call
        // re-enters with it.
        this.label |= Integer.MIN_VALUE;
        return this.accountRepository.setAudioStreamOnWifiOnly(false, this);
    }
}
