/*
 * Holds the suspended state of a MultiRoleHolder.runDelayedScreens call: the fields keep its
 * locals (a block, an iterator, a flow, timings) across suspension, and each resumption stores the
 * result, sets the top bit of state and calls runDelayedScreens again with this same object.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RheContinuation extends ContinuationImpl {
   public Function0 block;
   public Iterator iterator;
   public MultiRoleHolder flow;
   public long startTime;
   public long elapsed;
   public Object result;
   public int state;
   public final MultiRoleHolder outerFlow;

   public RheContinuation(MultiRoleHolder outerFlow, Continuation completion) {
      super(completion);
      this.outerFlow = outerFlow;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The top bit is set on top of the stored label, so runDelayedScreens is re-entered with a
      // flagged state and not a fresh one.
      this.state |= Integer.MIN_VALUE;
      return MultiRoleHolder.runDelayedScreens(this.outerFlow, null, null, this);
   }
}
