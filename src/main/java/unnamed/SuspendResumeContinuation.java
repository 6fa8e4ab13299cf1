/*
 * Holds the suspended state of ModuleTypeFilter.reportUnknownType, namely its label and latest
 * result, and calls that method again when resumed.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendResumeContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ModuleTypeFilter this$0;

    public SuspendResumeContinuation(ModuleTypeFilter moduleTypeFilter, Continuation continuation) {
        super(continuation);
        this.this$0 = moduleTypeFilter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label tells reportUnknownType that this call resumes earlier work rather
        // than starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.reportUnknownType(null, this);
    }
}
