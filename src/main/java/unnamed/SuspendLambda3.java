/*
 * Suspend lambda of four kinds that hands its argument to a stored Function1. invoke builds a
 * fresh instance through create with the argument in value, then runs invokeSuspend on it. Kind 0
 * passes value as it is, and kind 3 (or any other kind) passes it as an Event; both return Unit.
 * Kinds 1 and 2 pass the snapshot() of value, cast to StoredPreferences, and return whatever
 * callback returns.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendLambda3 extends ieg implements Function2 {
    /**
     * Set by create on each new instance; instances made directly by a constructor start with
     * null.
     */
    public Object value;
    public final int kind;
    public final Function1 callback;

    public SuspendLambda3(Continuation completion, Function1 function, int kind) {
        super(2, completion);
        this.kind = kind;
        callback = function;
    }

    /**
     * Each call makes a new instance holding value, so value is never shared between runs. Kinds 0
     * and 3 use the (Function1, Continuation, int) constructor and 1 and 2 the other. Both take the same
     * data in a different order.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        int kind = this.kind;
        Function1 callback = this.callback;
        switch (kind) {
            case 0:
                {
                    // The copy keeps kind and callback, so the new instance runs the same branch
                    // as this one.
                    SuspendLambda3 lambda = new SuspendLambda3(callback, completion, 0);
                    lambda.value = value;
                    return lambda;
                }
            case 1:
                {
                    SuspendLambda3 lambda = new SuspendLambda3(completion, callback, 1);
                    lambda.value = value;
                    return lambda;
                }
            case 2:
                {
                    SuspendLambda3 lambda = new SuspendLambda3(completion, callback, 2);
                    lambda.value = value;
                    return lambda;
                }
            default:
                {
                    SuspendLambda3 lambda = new SuspendLambda3(callback, completion, 3);
                    lambda.value = value;
                    return lambda;
                }
        }
    }

    @Override
    public final Object invoke(Object argument, Object continuation) {
        // The casts to wic and Event happen before create, so an argument of the wrong type throws
        // ClassCastException and no new instance is made.
        switch (kind) {
            case 0:
                return ((SuspendLambda3) create(argument, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((SuspendLambda3) create((wic) argument, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((SuspendLambda3) create((wic) argument, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((SuspendLambda3) create((Event) argument, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int kind = this.kind;
        Function1 callback = this.callback;
        switch (kind) {
            case 0:
                {
                    Object value = this.value;
                    CoroutineSingletons marker = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // throwOnFailure rethrows the exception held in a failed result, so the
                    // callback runs only after a successful resume.
                    ResultKt.throwOnFailure(result);
                    callback.invoke(value);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    CoroutineSingletons marker = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    wic preferences = (wic) this.value;
                    // Kinds 1 and 2 behave the same: value is read as wic, cast on to
                    // StoredPreferences, and its snapshot() goes to the callback, whose return
                    // value becomes the result.
                    return callback.invoke(((StoredPreferences) preferences).snapshot());
                }
            case 2:
                {
                    CoroutineSingletons marker = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    wic preferences = (wic) this.value;
                    return callback.invoke(((StoredPreferences) preferences).snapshot());
                }
            default:
                {
                    CoroutineSingletons marker = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    // A value that is not an Event throws ClassCastException here.
                    callback.invoke((Event) this.value);
                    return Unit.INSTANCE;
                }
        }
    }

    public SuspendLambda3(Function1 function, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        callback = function;
    }
}
