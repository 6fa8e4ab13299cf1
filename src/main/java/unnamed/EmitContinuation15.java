/*
 * Suspension state for LaunchingCollector.emit. On resume it stores the result, flags label and
 * calls emit again with itself as the continuation, so emit can continue from its saved label.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitContinuation15 extends ContinuationImpl {
   public Object L$0;
   public Object result;
   public int label;
   public final LaunchingCollector flow;

   public EmitContinuation15(LaunchingCollector flow, Continuation completion) {
      super(completion);
      this.flow = flow;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit is the Kotlin coroutine convention that marks this emit call as a
      // resume, not a fresh start.
      this.label |= Integer.MIN_VALUE;
      return this.flow.emit((Object)null, this);
   }
}
