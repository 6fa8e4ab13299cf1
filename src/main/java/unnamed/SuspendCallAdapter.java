/*
 * Suspension frame for UseCaseHandler.handleReportIssueResult. It holds the resumed result, the
 * state label and a SavedCallState slot.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallAdapter extends ContinuationImpl
{
    public Object result;
    public SavedCallState state;
    public int label;
    public final UseCaseHandler owner;
    
    public SuspendCallAdapter(final UseCaseHandler owner, final Continuation completion) {
        super(completion);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit of label marks this call as a resume, so handleReportIssueResult
        // continues from the saved label rather than starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleReportIssueResult(null, this);
    }
}
