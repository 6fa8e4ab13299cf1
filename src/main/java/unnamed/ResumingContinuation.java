/*
 * Holds the suspended state of AppHelpers2.fetchSessionIds. invokeSuspend stores the result and
 * sets the sign bit of label to mark a resumption, then calls fetchSessionIds again with this
 * continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumingContinuation extends ContinuationImpl {
    public Object I$0;
    public int label;
    public Object result;
    public final /* synthetic */ AppHelpers2 this$0;

    public ResumingContinuation(AppHelpers2 appHelpers2, Continuation continuation) {
        super(continuation);
        this.this$0 = appHelpers2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchSessionIds(null, this);
    }
}
