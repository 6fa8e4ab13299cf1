/*
 * Suspension frame for AccountRepository.loadAndMapList that holds its descriptor, receiver, count
 * and index across suspensions; invokeSuspend records the result, sets the state sign bit to mark
 * a resumption, and re-enters that method.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class M3Continuation extends ContinuationImpl {
   public ClassDescriptor descriptor;
   public AccountRepository receiver;
   public int count;
   public Object result;
   public int index;
   public int state;
   public final AccountRepository owner;

   public M3Continuation(AccountRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return this.owner.loadAndMapList(this);
   }
}
