/*
 * Continuation for AudioSettingCase.setTimeDisplay. On resumption it stores the result, sets the
 * sign bit of state and calls setTimeDisplay again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ValueSuspendContinuation extends ContinuationImpl {
	public TimeDisplayCache cache;
	public Object result;
	public int state;
	public final AudioSettingCase owner;

	public ValueSuspendContinuation(AudioSettingCase audioSettingCase, Continuation continuationImpl) {
		super(continuationImpl);
		this.owner = audioSettingCase;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.state |= Integer.MIN_VALUE;
		return this.owner.setTimeDisplay(null, this);
	}
}
