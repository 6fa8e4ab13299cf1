/*
 * Checks the download manager's current snapshot of download states. Variant 0 answers whether any
 * download is queued, and any other variant answers whether any is in progress. create and invoke
 * build a fresh copy of the same variant and run it with Unit. The body never suspends and returns
 * a boxed Boolean directly.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import java.util.Iterator;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class DownloadStateCheckLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $disableSwitch;
    public final DownloadManager2 this$0;

    public DownloadStateCheckLambda(int i, Continuation continuation, DownloadManager2 DM) {
        super(2, continuation);
        this.$disableSwitch = i;
        this.this$0 = DM;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Any non-zero variant is normalised to 1, which the later switches treat the same way.
        switch (this.$disableSwitch) {
            case 0:
                return new DownloadStateCheckLambda(0, continuation, this.this$0);
            default:
                return new DownloadStateCheckLambda(1, continuation, this.this$0);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.$disableSwitch;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (variant) {
            case 0:
                return ((DownloadStateCheckLambda) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((DownloadStateCheckLambda) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        int variant = this.$disableSwitch;
        boolean found = true;
        DownloadManager2 DM = this.this$0;
        switch (variant) {
            case 0:
                {
                    CoroutineSingletons suspendState3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // If the coroutine was resumed with a failure, this rethrows it before the
                    // snapshot is read.
                    ResultKt.throwOnFailure($result);
                    Map downloadStatesSnapshot = (Map) DM.downloadProgressFlow.snapshot.getValue();
                    // True when any download is still queued
                    if (!downloadStatesSnapshot.isEmpty()) {
                        Iterator iterator = downloadStatesSnapshot.entrySet().iterator();
                        // The scan stops at the first match. For example, with states {a:
                        // progress, b: queuing}, it skips a and returns true at b. An empty map,
                        // or one with no queuing state, gives false.
                        do {
                            if (!iterator.hasNext()) {
                                boolean none = false;
                                return none;
                            }
                        } while (!(((Map.Entry) iterator.next()).getValue() instanceof QueuingState));
                        return found;
                    }
                    found = false;
                    return found;
                }
            default:
                {
                    CoroutineSingletons suspendState3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure($result);
                    Map downloadStatesSnapshot = (Map) DM.downloadProgressFlow.snapshot.getValue();
                    // True when any download is still in progress
                    if (!downloadStatesSnapshot.isEmpty()) {
                        // Same scan, but it looks for ProgressState: with {a: progress, b:
                        // queuing}, it returns true at a.
                        Iterator iterator = downloadStatesSnapshot.entrySet().iterator();
                        do {
                            if (!iterator.hasNext()) {
                                boolean none = false;
                                return none;
                            }
                        } while (!(((Map.Entry) iterator.next()).getValue() instanceof ProgressState));
                        return found;
                    }
                    found = false;
                    return found;
                }
        }
    }
}
