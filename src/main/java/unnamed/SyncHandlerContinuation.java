/*
 * Suspension frame for SyncHandler.handle: it keeps the operation, strings and int locals so the
 * method can resume after a suspension.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SyncHandlerContinuation extends ContinuationImpl {
    public int I$2;
    public Object result;
    public int label;
    public SyncOperation L$0;
    public String L$1;
    public String[] L$2;
    public int I$0;
    public int I$1;
    public final SyncHandler this$0;

    public SyncHandlerContinuation(SyncHandler syncHandler, Continuation continuation) {
        super(continuation);
        this.this$0 = syncHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Sets the resume flag above, then re-enters the static handle with placeholder arguments;
        // the resumed method restores its real values from this frame.
        return SyncHandler.handle(this.this$0, null, 0, this);
    }
}
