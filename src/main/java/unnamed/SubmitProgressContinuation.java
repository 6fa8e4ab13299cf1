/*
 * Coroutine state for AccountRepository.submitProgress that saves a repository and a ProgressEntry
 * across suspensions. On resume it stores the result, flags the label with its sign bit and
 * re-enters submitProgress with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SubmitProgressContinuation extends ContinuationImpl {
   public AccountRepository savedRepository;
   public ProgressEntry savedEntry;
   public Object result;
   public int label;
   public final AccountRepository outer;

   public SubmitProgressContinuation(AccountRepository repository, Continuation completion) {
      super(completion);
      this.outer = repository;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.outer.submitProgress(null, false, this);
   }
}
