package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for a suspended emit call; label and result keep its progress across
 * resumption.
 */
public final class EmitContinuation21 extends ContinuationImpl
{
	public final EpubStateMapper emitter;
	public Object result;
	public int label;
	
	public EmitContinuation21(final EpubStateMapper emitter, final Continuation continuation) {
		super(continuation);
		this.emitter = emitter;
	}
	
	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		// set the sign bit so the suspended call knows it is being resumed
		this.label |= Integer.MIN_VALUE;
		return this.emitter.emit(null, this);
	}
}
