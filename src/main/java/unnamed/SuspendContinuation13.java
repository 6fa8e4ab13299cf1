/*
 * Carries resume state for a suspending owner call. On resume it stores the result and calls back
 * into owner.execute with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation13 extends ContinuationImpl {
   public Object result;
   public int flags;
   public final SuspendOwner owner;

   public SuspendContinuation13(SuspendOwner owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // ORing in Integer.MIN_VALUE sets the top bit of flags and keeps the lower bits, before
      // execute sees this object.
      this.flags |= Integer.MIN_VALUE;
      return this.owner.execute(this);
   }
}
