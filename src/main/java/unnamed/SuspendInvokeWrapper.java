/*
 * Continuation for the suspending AnnotationSaver.handleDownloadEvent. When resumed it stores the
 * result and sets the sign bit of labelBits, which Kotlin state machines use to mark a resumed
 * call. It then re-enters handleDownloadEvent with a null first argument and itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendInvokeWrapper extends ContinuationImpl {
	public final AnnotationSaver receiver;
	public int labelBits;
	public EventSnapshot owner;
	public int savedValue;
	public Object result;

	public SuspendInvokeWrapper(AnnotationSaver paramAnnotationSaver,
								Continuation paramContinuation) {
		super(paramContinuation);

		this.receiver = paramAnnotationSaver;
	}

	@Override
	public final Object invokeSuspend(Object paramObject) {
		this.result = paramObject;
		this.labelBits |= Integer.MIN_VALUE;
		return this.receiver.handleDownloadEvent(null, this);
	}
}
