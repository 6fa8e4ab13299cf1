/*
 * Continuation object for a suspending AnimationHost.process call. On resumption it stores the
 * result, sets the top bit of label, and calls process again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResumeWrapper extends ContinuationImpl {
   public final AnimationHost this$0;
   public Object result;
   public int label;

   public SuspendResumeWrapper(AnimationHost host, Continuation completion) {
      super(completion);
      this.this$0 = host;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // OR with Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
      // unchanged.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.process(null, null, null, this);
   }
}
