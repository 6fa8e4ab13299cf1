/*
 * Suspension state for NotesNavigationCase.createDocumentInfo: the resume label, three saved
 * strings and the last result, held on this object while that call is suspended.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class PagingContinuation3 extends ContinuationImpl {
    public int label;
    public String savedFirst;
    public String savedSecond;
    public String savedThird;
    public Object result;
    public final NotesNavigationCase owner;

    public PagingContinuation3(NotesNavigationCase notesNavigationCase, Continuation continuation) {
        super(continuation);
        this.owner = notesNavigationCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Resuming stores the result, sets label's top bit and calls createDocumentInfo again with
        // 0, three nulls and this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.createDocumentInfo(0, null, null, null, this);
    }
}
