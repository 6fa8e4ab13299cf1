package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for handleRequest, holding its label and last result.
 */
public final class ResumeContinuation7 extends ContinuationImpl {
   public int label;
   public Object result;
   public final NotesNavigationCase navigationCase;

   public ResumeContinuation7(NotesNavigationCase navigationCase, Continuation completion) {
      super(completion);
      this.navigationCase = navigationCase;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flags a resumed call for the suspending method's state machine
      this.label |= Integer.MIN_VALUE;
      // Re-enters the suspending method with null as its first argument and this continuation.
      return this.navigationCase.handleRequest(null, this);
   }
}
