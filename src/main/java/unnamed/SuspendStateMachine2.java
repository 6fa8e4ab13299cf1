/*
 * Continuation frame for SelectionController.resumeSelection. Each resume stores the result, sets
 * the top bit of label and calls that method again with this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateMachine2 extends ContinuationImpl {
    public Object result;
    
    public final SelectionController owner;
    
    public int label;
    
    /**
     * A controller reference kept on the frame between resumes, separate from the fixed owner.
     */
    public SelectionController stateHolder;
    
    public SuspendStateMachine2(final SelectionController owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resumeSelection(this);
    }
}
