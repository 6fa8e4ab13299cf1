/*
 * Suspension frame for DocumentRepository.observeReadingSession that keeps its captured value and
 * the int fields stepA and stepB between resumptions; invokeSuspend stores the result, sets the
 * state sign bit and calls back into that method.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class DbContinuation extends ContinuationImpl {
   public Object result;
   public int state;
   public kff captured;
   public int stepA;
   public int stepB;
   public final DocumentRepository owner;

   public DbContinuation(DocumentRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return DocumentRepository.observeReadingSession(this.owner, 0, this);
   }
}
