package unnamed;

/**
 * Holds a suspended handleEpubFailure call: result is the value it resumes with, and label tracks
 * its progress.
 */
public final class HandleEpubFailureContinuation extends dq4 {
   public int savedInt;
   public Object result;
   public int label;
   public final EpubReaderCaseImpl owner;

   public HandleEpubFailureContinuation(EpubReaderCaseImpl owner, dq4 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // the high bit marks the call as a resumption
      this.label |= Integer.MIN_VALUE;
      return this.owner.handleEpubFailure(0, this);
   }
}
