/*
 * Resume frame for DocumentActionCase.toggleSaved that keeps documentId and store across a
 * suspension. On resume it saves the result, sets label's top bit to mark a resumption, and calls
 * toggleSaved again with null and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreContinuation extends ContinuationImpl {
    public Integer documentId;
    public StoreState store;
    public Object result;
    public int label;
    public final DocumentActionCase useCase;

    public StoreContinuation(DocumentActionCase documentActionCase, Continuation continuation) {
        super(continuation);
        this.useCase = documentActionCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.useCase.toggleSaved(null, this);
    }
}
