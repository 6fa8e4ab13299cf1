/*
 * Keeps the suspended state of NotesNavigationCase.execute between suspensions: a saved
 * NavigationStep, the resume label and the last result.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class YCallContinuation extends ContinuationImpl {
    public NavigationStep L$0;
    public int label;
    public Object result;
    public final NotesNavigationCase this$0;

    public YCallContinuation(NotesNavigationCase notesNavigationCase, Continuation frame) {
        super(frame);
        this.this$0 = notesNavigationCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumption before execute is re-entered with this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(null, this);
    }
}
