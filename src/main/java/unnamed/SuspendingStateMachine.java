/*
 * A continuation object for AccountRepository's suspending work; its mutable fields hold that
 * work's state between suspensions.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class SuspendingStateMachine extends ContinuationImpl {

   public AccountRepository repository;
   public SharedState sharedState;
   public Object result;
   public int labelBits;
   public int index;
   public int label;
   public int phase;
   public float progress;
   public Document3 loadState;
   public AccountInfoEntity subscription;
   public ChannelState channel;
   public Flow flow;
   public final AccountRepository owner;

   public SuspendingStateMachine(AccountRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of labelBits, then re-enters owner.resume with this object so the work
      // continues from the state saved here.
      this.labelBits |= -2147483648;
      return this.owner.resume(0, this);
   }
}
