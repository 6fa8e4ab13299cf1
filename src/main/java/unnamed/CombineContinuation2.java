/*
 * Coroutine lambda that merges a load result, an eligibility state, a flag and an optional flag
 * into one UnionTypeState. invoke copies its first four arguments into a fresh instance, takes the
 * fifth as the continuation, and runs invokeSuspend at once, so the body never suspends.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function5;

public final class CombineContinuation2 extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    public LoadResult first;
    public EligibilityState second;
    public boolean flag;
    public Boolean optionalFlag;

    /**
     * n is the arity handed to SuspendLambda: 5 here, four values plus the continuation.
     */
    public CombineContinuation2(int n, Continuation completion) {
        super(n, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        LoadResult first = this.first;
        EligibilityState second = this.second;
        return new UnionTypeState(first, second, this.flag, this.optionalFlag);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
        LoadResult param1 = (LoadResult) p1;
        EligibilityState param2 = (EligibilityState) p2;
        // Unboxing throws NullPointerException on null, so the third value must be non-null, while
        // the fourth may be null.
        boolean param3 = ((Boolean) p3);
        Boolean param4 = (Boolean) p4;
        // A new instance per call keeps the fields of separate invocations apart.
        CombineContinuation2 continuationState = new CombineContinuation2(5, (Continuation) p5);
        continuationState.first = param1;
        continuationState.second = param2;
        continuationState.flag = param3;
        continuationState.optionalFlag = param4;
        return continuationState.invokeSuspend(Unit.INSTANCE);
    }
}
