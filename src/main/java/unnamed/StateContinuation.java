/*
 * Continuation frame for SyncHandler.handle: each resume records the result, sets the sign bit of
 * state and calls the static handle with the owner and this frame; flow is not set here.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class StateContinuation extends ContinuationImpl {
   public MultiRoleHolder2 flow;
   public final SyncHandler owner;
   public Object result;
   public int state;

   public StateContinuation(SyncHandler owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return SyncHandler.handle(this.owner, this);
   }
}
