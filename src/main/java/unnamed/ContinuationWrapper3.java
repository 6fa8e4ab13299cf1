package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper3 extends ContinuationImpl {
   public Navigator flow;
   public Repository collector;
   public Object result;
   public int label;
   public final CancelSubscriptionFlow owner;


   public ContinuationWrapper3(CancelSubscriptionFlow owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit to mark a resumed call before re-entering handleRequest with this
      // frame.
      this.label |= Integer.MIN_VALUE;
      return this.owner.handleRequest(null, this);
   }
}
