/*
 * Continuation for SharedEventFlow.collectFlow. Its fields keep the flow, destination, slot and
 * emitter across a suspension. On resume it stores the result and calls collectFlow again with
 * itself, so execution continues from the saved label.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DelegatingContinuation2 extends ContinuationImpl {
    public int label;
    public SharedEventFlow savedFlow;
    public DownloadFileDestinationDir downloadFileDestinationDir;
    public FlowSlot downloadInfoManager;
    public Emitter downloadNotificationManager;
    public Object result;
    public final SharedEventFlow this$0;

    public DelegatingContinuation2(SharedEventFlow sharedEventFlow, Continuation continuation) {
        super(continuation);
        this.this$0 = sharedEventFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags a resumed call while the low bits still hold the step.
        this.label |= Integer.MIN_VALUE;
        // The value collectFlow returns is passed on, so the caller gets a result directly
        // when collection completes without suspending.
        return SharedEventFlow.collectFlow(this.this$0, null, this);
    }
}
