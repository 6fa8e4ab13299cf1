/*
 * A two-argument suspend lambda that pushes one float into a target, with kind choosing the target
 * type. Kind 0 holds an AnimatedTarget and sets its animation's target value; kind 1 holds a
 * FloatHolder and calls setFloat. invoke builds a fresh copy through create and runs it at once.
 * Neither branch suspends, so each run completes in a single step and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

public final class FloatSetterCoroutine
  extends SuspendLambda implements Function2<Object, Object, Object> {
  public final int kind;
  public final float value;
  public final Object target;

  public FloatSetterCoroutine(float value, FloatHolder holder, Continuation completion) {
    super(2, completion);
    this.kind = 1;
    this.value = value;
    this.target = holder;
  }

  public FloatSetterCoroutine(AnimatedTarget animatedTarget, float value, Continuation completion) {
    super(2, completion);
    this.kind = 0;
    this.target = animatedTarget;
    this.value = value;
  }

  @Override
  public final Continuation create(Object obj, Continuation completion) {
    // create rebuilds the same kind with the same value and target, so each invocation runs on its
    // own coroutine instance.
    switch (this.kind) {
      case 0:
        return new FloatSetterCoroutine((AnimatedTarget) this.target, this.value, completion);
      default:
        return new FloatSetterCoroutine(this.value, (FloatHolder) this.target, completion);
    }
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    return ((FloatSetterCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    switch (this.kind) {
      case 0: {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before the target is touched.
        ResultKt.throwOnFailure($result);
        FloatAnimator animation = ((AnimatedTarget) this.target).animation;
        // With no animation attached, the value is dropped and nothing is stored.
        if (animation != null) {
          animation.setTarget(this.value);
        }
        return Unit.INSTANCE;
      }
      default: {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        ((FloatHolder) this.target).setFloat(this.value);
        return Unit.INSTANCE;
      }
    }
  }
}
