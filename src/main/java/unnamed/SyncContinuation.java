/*
 * Keeps the suspended state of SyncHandler.sync, a saved dialog builder, the resumed result and
 * the state label, and re-enters sync with itself when resumed.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SyncContinuation extends ContinuationImpl {
   public DialogBuilder dialog;
   public Object result;
   public int label;
   public final SyncHandler handler;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit of label marks a resume rather than a first call, following the Kotlin
      // suspend state-machine convention.
      this.label |= Integer.MIN_VALUE;
      return this.handler.sync(this);
   }

   public SyncContinuation(SyncHandler handler, Continuation completion) {
      super(completion);
      this.handler = handler;
   }
}
