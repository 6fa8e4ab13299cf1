/*
 * Continuation frame for runCase: each resume saves the result, sets the sign bit of state and
 * re-enters owner.runCase with this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class RetryContinuation2 extends ContinuationImpl {
   public final CaseImpl owner;
   public Object result;
   public int state;

   public RetryContinuation2(CaseImpl owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return this.owner.runCase(this);
   }
}
