/*
 * A coroutine body with two variants, each acting on one counter through a native bridge. Kind 0
 * reads the counter's value; any other kind calls the bridge's increment-and-get method. invoke
 * builds a fresh instance through create, with the same owner and kind, then runs invokeSuspend on
 * it with Unit. Neither variant suspends, so the int from the bridge comes back directly as a
 * boxed Integer.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class CounterValueLambda extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final int kind;
    public final CounterOwner owner;

    public CounterValueLambda(final CounterOwner kCallableAdapter, Continuation continuation, final int i)
    {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, continuation);
        kind = i;
        owner = kCallableAdapter;
    }

    @Override
    public final Continuation create(final Object obj, final Continuation continuation)
    {
        final int i = kind;
        final CounterOwner kCallableAdapter = owner;

        // Kind is normalised here: 0 stays 0 and every other value becomes 1. invokeSuspend treats
        // 1 like any nonzero kind, so behaviour is kept.
        switch (i) {
            case 0:
                return new CounterValueLambda(kCallableAdapter, continuation, 0);
            default:
                return new CounterValueLambda(kCallableAdapter, continuation, 1);
        }
    }

    @Override
    public final Object invoke(final Object obj, final Object obj1)
    {
        final int i = kind;
        final CoroutineScope coroutineScope = (CoroutineScope) obj;
        final Continuation continuation = (Continuation) obj1;

        switch (i) {
            case 0:
                // create ignores the scope argument; only the continuation ties the new instance
                // to its caller.
                return ((CounterValueLambda)create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((CounterValueLambda)create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(final Object obj)
    {
        final int i = kind;
        final CounterOwner kCallableAdapter = owner;

        switch (i) {
            case 0:
            {
                final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwOnFailure rethrows if obj holds a failed Result, so a failure passed in
                // stops the run before the native call.
                ResultKt.throwOnFailure(obj);

                // The handle is fetched from owner.counter on every run, and its pointer tells the
                // bridge which native counter to use.
                final NativeCounter owner2 = (NativeCounter) ((CounterHandle) kCallableAdapter.counter.getValue());
                final int i3 = owner2.bridge.nativeGetCounterValue(owner2.pointer);

                return new Integer(i3);
            }
            default:
            {
                final CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);

                final NativeCounter owner2 = (NativeCounter) ((CounterHandle) kCallableAdapter.counter.getValue());
                // This branch differs from kind 0 only in the bridge method it calls; the int is
                // boxed the same way.
                final int i3 = owner2.bridge.nativeIncrementAndGetCounterValue(owner2.pointer);

                return new Integer(i3);
            }
        }
    }
}
