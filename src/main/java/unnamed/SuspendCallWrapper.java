/*
 * Continuation object for a suspending CaseRunner.handleRequest call. On resumption it stores the
 * result, sets the top bit of label, and calls handleRequest again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallWrapper extends ContinuationImpl {
   public final CaseRunner this$0;
   public int label;
   public Object result;

   public SuspendCallWrapper(CaseRunner caseRunner, Continuation completion) {
      super(completion);
      this.this$0 = caseRunner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // OR with Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
      // unchanged.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.handleRequest(null, this);
   }
}
