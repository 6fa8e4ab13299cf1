/*
 * Continuation frame for DensityConverter.step. Each resume stores the result, sets the top bit of
 * label and runs step with this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingContinuation2 extends ContinuationImpl {
   public Object result;
   public int label;

   public SuspendingContinuation2(Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      DensityConverter.step(this);
      // The suspension marker is returned whatever step does, so completion has to come through a
      // later resume of this frame.
      return CoroutineSingletons.COROUTINE_SUSPENDED;
   }
}
