/*
 * Resume point for TypedHolder2.awaitDocumentState. invokeSuspend saves the resumed result and
 * sets the sign bit of label. It then re-enters that method with a null argument and this
 * continuation, while savedDocument is not written in this class.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NetworkContinuation extends ContinuationImpl {
    public Document3 savedDocument;
    public Object result;
    public int label;
    public final TypedHolder2 holder;

    public NetworkContinuation(TypedHolder2 holder, Continuation completion) {
        super(completion);
        this.holder = holder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.holder.awaitDocumentState(null, this);
    }
}
