/*
 * Continuation frame for fetchAccount: each resume stores the result, sets the sign bit of state
 * and calls owner.fetchAccount again with this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class IdContinuation extends ContinuationImpl {
   /**
    * collector and flow are not set here and stay null until fetchAccount assigns them.
    */
   public AccountRepository collector;
   public ClassDescriptor flow;
   public final AccountRepository owner;
   public Object result;
   public int state;

   public IdContinuation(AccountRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return this.owner.fetchAccount(this);
   }
}
