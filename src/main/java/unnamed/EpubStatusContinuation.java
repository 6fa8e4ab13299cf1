/*
 * Kotlin continuation for EpubViewerRepository.checkRestoredOffset that keeps the resumed value
 * and the other state in its public fields between suspensions, so the call can pick up where it
 * stopped.
 */
package unnamed;

import com.solvirel.external.epubviewer.EpubViewerStatus;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EpubStatusContinuation extends ContinuationImpl {
    public Object rawResult;
    public int stateBits;
    public final EpubViewerRepository owner;
    public EpubViewerStatus status;
    public Document3 pendingResult;

    public EpubStatusContinuation(EpubViewerRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.rawResult = obj;
        // Setting the sign bit marks this continuation as resumed before it is handed back.
        this.stateBits |= Integer.MIN_VALUE;
        // The method receives this continuation and resumes from it; its result, which may be a
        // suspension marker, passes straight through.
        return EpubViewerRepository.checkRestoredOffset(owner, null, null, this);
    }
}
