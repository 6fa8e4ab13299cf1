/*
 * A continuation whose resume step rethrows a failed result and otherwise hands back the incoming
 * result unchanged.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.ResultKt;

public final class EmptySuspendLambda extends ContinuationImpl {
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return obj;
    }

    public EmptySuspendLambda(Continuation continuation) {
        super(continuation);
    }
}
