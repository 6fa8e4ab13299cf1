/*
 * Keeps the suspended state of DocumentActionCase.collectDocument, the resumed result and the
 * state label, and re-enters that method with itself when resumed.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuationState extends ContinuationImpl {
   public final DocumentActionCase owner;
   public Object result;
   public int label;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit of label marks this continuation as resumed, following the Kotlin suspend
      // state-machine convention.
      this.label |= Integer.MIN_VALUE;
      return this.owner.collectDocument(this);
   }

   public SuspendContinuationState(DocumentActionCase owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }
}
