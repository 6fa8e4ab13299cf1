/*
 * Coroutine continuation for EpubReaderCaseImpl.handleEpubFailure. It holds the suspended call's
 * label, one saved int and the resumed result.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HandleEpubFailureContinuation extends ContinuationImpl {
   public int savedInt;
   public Object result;
   public int label;
   public final EpubReaderCaseImpl owner;

   public HandleEpubFailureContinuation(EpubReaderCaseImpl owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // the high bit marks the call as a resumption
      this.label |= Integer.MIN_VALUE;
      // The method is re-entered with this object, so it can read the saved label and result and
      // resume from there.
      return this.owner.handleEpubFailure(0, this);
   }
}
