/*
 * Holds the saved state of a suspended SelectionEmitter.emit call and re-enters emit with itself
 * on resume.
 */
package unnamed;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation2 extends ContinuationImpl {
   public Object result;
   public int label;
   public List items;
   public av7 flow;
   public final SelectionEmitter owner;
   public int index;

   public FlowEmitContinuation2(SelectionEmitter owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks label's sign bit so emit knows it is resuming from this saved state.
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}
