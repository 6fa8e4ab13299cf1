/*
 * Holds the suspended state of CaseRunner.loadClientLibraryDocument. The fields keep the session,
 * document, flows and thumbnail across suspension, and label records where execution resumes.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class LoadClientLibraryDocumentContinuation extends ContinuationImpl {
    public FlowHandle fourthFlow;
    public FlowHandle fifthFlow;
    public LibrarySession session;
    public Object result;
    public int label;
    public LibraryDocument document;
    public FlowHandle firstFlow;
    public FlowHandle secondFlow;
    public FlowHandle thirdFlow;
    public ThumbnailData thumbnail;
    public final CaseRunner caseRunner;

    public LoadClientLibraryDocumentContinuation(CaseRunner caseRunner, Continuation continuationImpl) {
        super(continuationImpl);
        this.caseRunner = caseRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resume. The method is re-entered with
        // a null first argument and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.caseRunner.loadClientLibraryDocument(null, this);
    }
}
