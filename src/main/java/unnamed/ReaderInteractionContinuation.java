package unnamed;

public final class ReaderInteractionContinuation extends dq4 {
   public Object result;
   public int resumeLabel;
   public final ReaderInteractionHandler outer;

   public ReaderInteractionContinuation(ReaderInteractionHandler outer, bq4 completion) {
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
