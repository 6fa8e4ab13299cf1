/*
 * Continuation frame for AccountRepository.getPrivacyConsent across suspension: a saved
 * repository, a ClassDescriptor, the last result and the label.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallback extends ContinuationImpl {
    public AccountRepository repository;
    public ClassDescriptor scope;
    public Object result;
    public int label;
    public final AccountRepository owner;

    public SuspendCallback(AccountRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, so getPrivacyConsent carries on from this frame instead
        // of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getPrivacyConsent(this);
    }
}
