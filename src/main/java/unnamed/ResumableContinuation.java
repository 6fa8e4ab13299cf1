/*
 * Holds one suspended openDocument call between resumptions: label records where to continue, and
 * the flow, channel, context and value fields keep the call's locals. On resume, invokeSuspend
 * saves the result, sets the top bit of label and calls openDocument again with itself as the
 * continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for a suspended call of {@link EpubReaderCaseImpl#openDocument}.
 */
public final class ResumableContinuation extends ContinuationImpl {
    public EventFlow thirdFlow;
    public EventFlow fourthFlow;
    public Object result;
    public int label;
    public CallContext callContext;
    public Object value;
    public ChannelHandle channel;
    public EventFlow firstFlow;
    public EventFlow secondFlow;
    public final EpubReaderCaseImpl outer;

    public ResumableContinuation(EpubReaderCaseImpl outer, Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.outer.openDocument(null, this);
    }
}
