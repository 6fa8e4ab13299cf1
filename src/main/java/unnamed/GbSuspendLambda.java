/*
 * Three-parameter suspend lambda with five variants, 0 to 3 and a default, each of which returns
 * the EpubDocument it is given. invoke() creates a fresh instance of the same variant bound to the
 * given continuation, stores the document as receiver, and runs invokeSuspend with Unit at once.
 * Variants 0 to 3 take the document from the first argument, while the default takes it from the
 * second. invokeSuspend only rethrows a failed result and otherwise returns receiver without
 * suspending.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class GbSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public EpubDocument receiver;
    /**
     * Chooses the branch in both invoke and invokeSuspend, and is passed on to each new instance
     * invoke creates.
     */
    public final int variant;

    public GbSuspendLambda(int arity, int variant, Continuation completion) {
        super(arity, completion);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object receiverObj, Object arg2, Object arg3) {
        switch (variant) {
            case 0: {
                EpubDocument doc = (EpubDocument) receiverObj;
                Continuation continuation = (Continuation) arg3;
                // A new instance per call keeps receiver per invocation, so separate calls never
                // share that field.
                GbSuspendLambda lambda = new GbSuspendLambda(3, 0, continuation);
                lambda.receiver = doc;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                EpubDocument doc = (EpubDocument) receiverObj;
                Continuation continuation = (Continuation) arg3;
                GbSuspendLambda lambda = new GbSuspendLambda(3, 1, continuation);
                lambda.receiver = doc;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 2: {
                EpubDocument doc = (EpubDocument) receiverObj;
                Continuation continuation = (Continuation) arg3;
                GbSuspendLambda lambda = new GbSuspendLambda(3, 2, continuation);
                lambda.receiver = doc;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 3: {
                EpubDocument doc = (EpubDocument) receiverObj;
                Continuation continuation = (Continuation) arg3;
                GbSuspendLambda lambda = new GbSuspendLambda(3, 3, continuation);
                lambda.receiver = doc;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                // Unlike variants 0 to 3, the default variant reads the document from the second
                // argument and ignores the first.
                EpubDocument doc = (EpubDocument) arg2;
                Continuation continuation = (Continuation) arg3;
                GbSuspendLambda lambda = new GbSuspendLambda(3, 4, continuation);
                lambda.receiver = doc;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (variant) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows when the resume value is a failed Result; a successful value is
                // otherwise ignored.
                ResultKt.throwOnFailure(result);
                // Returned directly, so the caller receives the document as the lambda's result.
                return this.receiver;
            }
            case 1: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return this.receiver;
            }
            case 2: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return this.receiver;
            }
            case 3: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return this.receiver;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return this.receiver;
            }
        }
    }
}
