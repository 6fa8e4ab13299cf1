/*
 * Keeps the suspended state of DocumentActionCase.shareDocument between suspensions: saved locals,
 * the resume label and the last result.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MCallContinuation extends ContinuationImpl {
    public DocumentAction L$0;
    public Integer L$1;
    public int label;
    public int position;
    public Object result;
    public final DocumentActionCase this$0;

    public MCallContinuation(DocumentActionCase documentActionCase, Continuation frame) {
        super(frame);
        this.this$0 = documentActionCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumption before shareDocument is re-entered with this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.shareDocument(null, this);
    }
}
