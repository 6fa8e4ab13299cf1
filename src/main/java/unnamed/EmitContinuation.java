/*
 * Suspension frame for ValueCollector.emit: invokeSuspend stores the resumed result, sets the sign
 * bit of state to mark a resumption and re-enters emit with null.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
   public Object result;
   public int state;
   public final ValueCollector owner;

   public EmitContinuation(ValueCollector owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}
