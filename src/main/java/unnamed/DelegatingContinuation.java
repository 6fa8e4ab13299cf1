/*
 * Holds the resume state of EpubViewerRepository.observeTextSelection: result keeps the value the
 * coroutine resumes with and label keeps its step. On resume, invokeSuspend passes this same
 * object back into observeTextSelection so it can continue from the saved step.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegatingContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EpubViewerRepository repository;

    public DelegatingContinuation(EpubViewerRepository epubViewerRepository, Continuation continuation) {
        super(continuation);
        this.repository = epubViewerRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        DelegatingContinuation continuation = this;
        // Flag the continuation as resumed before re-entering the suspend function
        continuation.label |= Integer.MIN_VALUE;
        // The flagged label tells observeTextSelection that this is its own continuation being
        // resumed, not a fresh caller's.
        return this.repository.observeTextSelection(continuation);
    }
}
