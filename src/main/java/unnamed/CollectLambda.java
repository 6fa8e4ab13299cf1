/*
 * Coroutine body that sends ErrorResult6.INSTANCE to a TrialPaywallPresenter through
 * forwardEffect, together with the scope it runs in. create copies the presenter and kind into a
 * fresh instance and stores the scope in value. invoke goes through create and then runs
 * invokeSuspend on that copy with Unit. invokeSuspend rethrows a failed resume result, forwards
 * the effect and returns Unit in a single step. Kind 0 and kind 1 run identical code.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class CollectLambda extends SuspendLambda implements Function2<Object, Object, Object>
{
    /**
     * Holds the CoroutineScope given to create; only the copy that create returns has it set, and
     * invokeSuspend reads it back as the scope.
     */
    public Object value;
    public final int kind;
    public final TrialPaywallPresenter collector;
    
    public CollectLambda(final TrialPaywallPresenter collector, final Continuation continuation, final int kind) {
        // Arity 2 matches the Function2 shape of (scope, continuation).
        super(2, continuation);
        this.kind = kind;
        this.collector = collector;
    }
    
    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        final int kind = this.kind;
        final TrialPaywallPresenter collector = this.collector;
        // Any kind other than 0 yields a kind-1 copy, so for example kind 5 becomes kind 1 after
        // one create.
        switch (kind) {
            case 0: {
                final CollectLambda collectLambda = new CollectLambda(collector, continuation, 0);
                collectLambda.value = value;
                return (Continuation)collectLambda;
            }
            default: {
                final CollectLambda collectLambda2 = new CollectLambda(collector, continuation, 1);
                collectLambda2.value = value;
                return (Continuation)collectLambda2;
            }
        }
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;
        final CoroutineScope coroutineContextProvider = (CoroutineScope)o;
        final Continuation continuation = (Continuation)o2;
        switch (kind) {
            case 1: {
                // Each call builds a new copy, so this instance's own value field is never read on
                // this path.
                return ((CollectLambda)this.create(coroutineContextProvider, continuation)).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                return ((CollectLambda)this.create(coroutineContextProvider, continuation)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        final int kind = this.kind;
        final ErrorResult6 a = ErrorResult6.INSTANCE;
        final TrialPaywallPresenter collector = this.collector;
        final CoroutineScope coroutineContextProvider = (CoroutineScope)this.value;
        switch (kind) {
            default: {
                final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failed resume result is rethrown here, before anything is forwarded to the
                // presenter.
                ResultKt.throwOnFailure(o);
                collector.forwardEffect(coroutineContextProvider, a);
                return Unit.INSTANCE;
            }
            case 1: {
                final CoroutineSingletons coroutine_SUSPENDED2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(o);
                collector.forwardEffect(coroutineContextProvider, a);
                return Unit.INSTANCE;
            }
        }
    }
}
