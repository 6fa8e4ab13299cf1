package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

/**
 * One suspend-lambda body shared by seven unrelated tasks, selected by caseIndex 0–6. The
 * constructor arguments must match the types that create() and invokeSuspend() cast for that
 * index, or a ClassCastException follows. Only case 6 is built (MultiCaseSuspendLambda3 kind 5);
 * cases 0 to 5, which no file builds, stand in ContinuationTaskUnbuiltCases.java.
 */
public final class ContinuationTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final int caseIndex;
    public final Object argument;
    public Object receiver;

    @Override
    public final Continuation create(Object receiver, Continuation completion) {
        int caseIndex = this.caseIndex;
        Object argument = this.argument;
        switch (caseIndex) {
            default:
                {
                    ContinuationTask copy = new ContinuationTask((DownloadManager2) argument, completion, 6);
                    copy.receiver = receiver;
                    return copy;
                }
        }
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        switch (caseIndex) {
            default:
                return ((ContinuationTask) create((Pair) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            int caseIndex = this.caseIndex;
            Object argument = this.argument;
            switch (caseIndex) {
                default:
                    {
                        Pair pair = (Pair) this.receiver;
                        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                        ResultKt.throwOnFailure(result);
                        DownloadManager2 manager = (DownloadManager2) argument;
                        // The pair's first element is the numeric index and its second is the
                        // state. Both go into a DownloadStateUpdater, which launch is given along
                        // with manager.mainScope (where updateState writes the database too). This
                        // branch then returns Unit.
                        int intValue = ((Number) pair.getFirst()).intValue();
                        DownloadState2 state = (DownloadState2) pair.getSecond();
                        kotlinx.coroutines.BuildersKt.launch(manager.mainScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DownloadStateUpdater(manager, intValue, state, null, 1));
                        return Unit.INSTANCE;
                    }
            }
        } catch (Throwable error) {
            // Rethrows the original throwable, checked ones included, without wrapping it.
            throw rethrow(error);
        }
    }

    /**
     * Leaves receiver null; create() fills it in for cases 0 and 6.
     */
    public ContinuationTask(Object argument, Continuation completion, int caseIndex) {
        super(2, completion);
        this.caseIndex = caseIndex;
        this.argument = argument;
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable leaves unchanged. The return type
     * only lets callers write "throw rethrow(e)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
