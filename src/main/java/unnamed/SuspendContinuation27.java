/*
 * Resumes updateMiniPlayerVisibility: invokeSuspend stores the result, sets the top bit of
 * stateFlags, and calls that function again with a null first argument and this continuation,
 * which also keeps the label and state fields.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation27 extends ContinuationImpl {
   public final NotesNavigationCase suspendFunction;
   public Object result;
   public int stateFlags;
   public ContinuationState4 state;
   public int label;

   public SuspendContinuation27(NotesNavigationCase suspendFunction, Continuation completion) {
      super(completion);
      this.suspendFunction = suspendFunction;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.stateFlags |= Integer.MIN_VALUE;
      return this.suspendFunction.updateMiniPlayerVisibility(null, this);
   }
}
