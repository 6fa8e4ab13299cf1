/*
 * Runs one call on a DensityDelegate as a two-argument coroutine block. Kinds 0, 3 and 6 call
 * start(), and every other kind calls stop(). invoke builds a fresh copy through create, bound to
 * the given continuation, then runs it at once with Unit. No branch suspends, so each run finishes
 * in one step and returns Unit. The delegate and kind are fixed at construction and carried into
 * every copy that create makes.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class BackgroundTaskLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the action: 0, 3 and 6 mean start, and any other value means stop. create turns any
     * value outside 0..6 into 7, which also stops.
     */
    public final int kind;
    public final DensityDelegate delegate;

    public BackgroundTaskLambda(DensityDelegate delegate, Continuation continuation, int kind) {
        // The arity 2 matches the two arguments of Function2: the scope and the continuation.
        super(2, continuation);
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Returns a new instance with the same delegate and the given continuation. Kinds 0 through 6
     * are kept as they are, while 7 and any other value, negative ones included, become 7.
     * Example: kind 9 yields a copy of kind 7, which calls stop().
     */
    @Override
    public final Continuation create(Object object, Continuation continuation) {
        int z = this.kind;
        final DensityDelegate block2 = this.delegate;
        final int i = 4;
        final int i2 = 1;
        final int i3 = 2;
        final int i4 = 3;
        final int i5 = 5;
        final int i6 = 0;
        switch (z) {
            case 0:
                return new BackgroundTaskLambda(block2, continuation, i6);
            case 1:
                return new BackgroundTaskLambda(block2, continuation, i2);
            case 2:
                return new BackgroundTaskLambda(block2, continuation, i3);
            case 3:
                return new BackgroundTaskLambda(block2, continuation, i4);
            case 4:
                return new BackgroundTaskLambda(block2, continuation, i);
            case 5:
                return new BackgroundTaskLambda(block2, continuation, i5);
            case 6:
                return new BackgroundTaskLambda(block2, continuation, 6);
            default:
                return new BackgroundTaskLambda(block2, continuation, 7);
        }
    }

    /**
     * The first argument must be a CoroutineScope or the cast throws ClassCastException. The
     * second argument becomes the continuation of the new copy. The body runs on that copy, never
     * on this instance.
     */
    @Override
    public final Object invoke(Object object, Object object2) {
        CoroutineScope coroutineScope = (CoroutineScope) object;
        return ((BackgroundTaskLambda) this.create(coroutineScope, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * The scope is not used. throwOnFailure rethrows when the resumed result holds an exception,
     * so on a failed resume the delegate is not called at all.
     */
    @Override
    public final Object invokeSuspend(Object object) {
        int z = this.kind;
        DensityDelegate block = this.delegate;
        switch (z) {
            case 0:
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(object);
                block.start();
                return Unit.INSTANCE;
            case 1:
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(object);
                block.stop();
                return Unit.INSTANCE;
            case 2:
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(object);
                block.stop();
                return Unit.INSTANCE;
            case 3:
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(object);
                block.start();
                return Unit.INSTANCE;
            case 4:
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(object);
                block.stop();
                return Unit.INSTANCE;
            case 5:
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(object);
                block.stop();
                return Unit.INSTANCE;
            case 6:
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(object);
                block.start();
                return Unit.INSTANCE;
            default:
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(object);
                block.stop();
                return Unit.INSTANCE;
        }
    }
}
