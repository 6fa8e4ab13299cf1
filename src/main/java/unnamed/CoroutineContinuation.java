/*
 * Saved state for resuming displayReader on an EpubReaderCaseImpl: the resume result, the state
 * label, and slots for the document, reading progress and flow values across a suspension.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CoroutineContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final EpubReaderCaseImpl owner;

    public EpubFullDocument state;

    public TrackedReadingProgress context;

    public ReaderFlowState flow;

    public CoroutineContinuation(final EpubReaderCaseImpl owner, final Continuation dispatcher) {
        super(dispatcher);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Flags the continuation as resumed before re-entering the suspend function.
        label |= Integer.MIN_VALUE;
        // Arguments are null; the resumed call works from the label and fields stored in this
        // continuation.
        return owner.displayReader(null, null, null, null, null, this);
    }
}
