/*
 * Continuation for a suspended isJumpAllowed call on EpubReaderCaseImpl. invokeSuspend stores the
 * result, sets the sign bit of resumeLabel and re-enters isJumpAllowed with null arguments and
 * itself, so the call resumes from its saved state.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegatingResumeContinuation extends ContinuationImpl {
    public Object result;
    public int resumeLabel;
    public final EpubReaderCaseImpl readerCase;

    public DelegatingResumeContinuation(EpubReaderCaseImpl epubReaderCaseImpl, Continuation continuation) {
        super(continuation);
        this.readerCase = epubReaderCaseImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.readerCase.isJumpAllowed(null, null, this);
    }
}
