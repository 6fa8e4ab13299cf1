/*
 * Coroutine state for ResponseReader.readResponse: it stores the resumed value, sets the sign bit
 * of label to mark a resumption, and re-enters readResponse with itself so the call continues
 * where it suspended.
 */
package unnamed;

import okio.Buffer;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SourceReadContinuation extends ContinuationImpl {
    public SourceResponseBody sink;
    public Buffer buffer;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ResponseReader.readResponse(null, this);
    }

    public SourceReadContinuation(Continuation continuation) {
        super(continuation);
    }
}
