/*
 * Combines five values into a BaseFlowData as a six-argument suspend function, the sixth argument
 * being the continuation. invoke casts the values, stores them in a fresh instance and runs
 * invokeSuspend at once, which reads them back in the same order, rethrows a failed result and
 * returns the new BaseFlowData without suspending.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function6;

public final class ResultSuspendLambda extends SuspendLambda implements Function6<Object, Object, Object, Object, Object, Object, Object> {
    public FirstState first;
    public Language second;
    public BuildMetadata2 third;
    public FourthState fourth;
    public AccountInfoEntity fifth;

    public ResultSuspendLambda(Continuation continuation) {
        super(6, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        FirstState firstState = this.first;
        Language language = this.second;
        BuildMetadata2 buildMetadata2 = this.third;
        FourthState fourthState = this.fourth;
        AccountInfoEntity accountInfoEntity = this.fifth;
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // With the Unit passed by invoke this never throws; a failure result arriving on resume is
        // rethrown.
        ResultKt.throwOnFailure($result);
        return new BaseFlowData(firstState, language, buildMetadata2, fourthState, accountInfoEntity);
    }

    @Override
    public final Object invoke(Object firstState, Object language, Object entitlementState, Object offline, Object accountState, Object continuation) {
        FirstState state = (FirstState) firstState;
        Language languageValue = (Language) language;
        BuildMetadata2 metadata = (BuildMetadata2) entitlementState;
        FourthState offlineState = (FourthState) offline;
        AccountInfoEntity account = (AccountInfoEntity) accountState;
        Continuation coroutineContinuation = (Continuation) continuation;
        // A new instance per call keeps the fields of concurrent or repeated invocations apart.
        ResultSuspendLambda resultSuspendLambda = new ResultSuspendLambda(coroutineContinuation);
        resultSuspendLambda.first = state;
        resultSuspendLambda.second = languageValue;
        resultSuspendLambda.third = metadata;
        resultSuspendLambda.fourth = offlineState;
        resultSuspendLambda.fifth = account;
        return resultSuspendLambda.invokeSuspend(Unit.INSTANCE);
    }
}
