/*
 * Continuation state for a suspended trackDocumentRead call on an EpubReaderCaseImpl. On resume it
 * stores the result, sets the sign bit of resultFlags, and calls that method again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation23 extends ContinuationImpl {
    public int label;
    public Object result;
    public int resultFlags;
    public final EpubReaderCaseImpl owner;

		public SuspendContinuation23(EpubReaderCaseImpl owner, Continuation continuation) {
			super(continuation);
			this.owner = owner;
		}

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return owner.trackDocumentRead(0, this);
    }
}
