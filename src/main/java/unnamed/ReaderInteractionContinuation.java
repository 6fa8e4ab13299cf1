/*
 * Saves the value a suspension resumes with and sets the top bit of resumeLabel. It then calls
 * handleEvent again, passing this continuation with a null first argument.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReaderInteractionContinuation extends ContinuationImpl {
   public Object result;
   public int resumeLabel;
   public final ReaderInteractionHandler outer;

   public ReaderInteractionContinuation(ReaderInteractionHandler outer, Continuation completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.resumeLabel |= Integer.MIN_VALUE;
      return this.outer.handleEvent(null, this);
   }
}
