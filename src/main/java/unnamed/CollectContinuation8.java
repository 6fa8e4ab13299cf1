/*
 * State kept across suspensions of DownloadStateMutator.collect. The fields hold that function's
 * locals between resumptions, and invokeSuspend re-enters collect with this same object when the
 * coroutine resumes.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CollectContinuation8 extends ContinuationImpl {
    public uxf collector;
    public FlowCollector flow;
    public Object result;
    public int label;
    public final DownloadStateMutator mutator;
    public LaunchedJob sharedFlow;
    public Object value;
    public Object savedValue;

    public CollectContinuation8(DownloadStateMutator downloadStateMutator, Continuation continuation) {
        super(continuation);
        this.mutator = downloadStateMutator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Compiled suspend functions use the sign bit of label to tell a resumed call from a fresh
        // one, so it must be set before collect is re-entered.
        this.label |= Integer.MIN_VALUE;
        this.mutator.collect(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
