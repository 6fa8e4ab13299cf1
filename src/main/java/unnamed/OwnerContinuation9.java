/*
 * Continuation for AccountRepository.load. Each resume stores the result, sets the label's sign
 * bit so load sees a resumed call, and calls load again with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation9 extends ContinuationImpl {
	public AccountRepository owner;
	public ClassDescriptor flow;
	public Object result;
	public int label;
	public final AccountRepository owner2;
	@Override
	public final Object invokeSuspend(Object result) {
		label |= 0x80000000;
		this.result = result;
		return this.owner2.load(null, this);
	}
	public OwnerContinuation9(AccountRepository owner, Continuation continuation) {
		super(continuation);
		this.owner2 = owner;
	}
}
