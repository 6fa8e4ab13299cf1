/*
 * Continuation for a suspending recovery call on the audio player error handler; its fields keep
 * values across suspension points.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation3 extends ContinuationImpl {
    public Object result;
    public int label;
    public ParseResult parseResult;
    public AuxErrorActions errorActions;
    public Throwable error;
    public Integer savedCode;
    public int savedIndex;
    public final AudioPlayerErrorHandler owner;

    public ProcessContinuation3(AudioPlayerErrorHandler audioPlayerErrorHandler, Continuation continuation) {
        super(continuation);
        this.owner = audioPlayerErrorHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the label's sign bit marks a resumed call, so recoverDrmBadValue restores state
        // from this object and takes null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.recoverDrmBadValue(null, null, this);
    }
}
