/*
 * Keeps the state of a suspended AccountRepository.fetchToken call and resumes that call.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation for the suspending {@link AccountRepository#fetchToken} call.
 */
public final class SuspendContinuation50 extends ContinuationImpl {

	public Object result;
	public int label;
	public ClassDescriptor state;
	public AccountRepository target;
	public final AccountRepository owner;

	public SuspendContinuation50(AccountRepository accountRepository, Continuation continuation) {
		super(continuation);
		this.owner = accountRepository;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// Setting the sign bit of label marks this call as a resumption, so fetchToken can tell it
		// from a fresh call; the lower bits still hold the state index.
		this.label |= Integer.MIN_VALUE;
		return this.owner.fetchToken(this);
	}
}
